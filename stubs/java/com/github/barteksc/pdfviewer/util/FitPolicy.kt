// Stand-in for com.github.barteksc.pdfviewer.util.FitPolicy (barteksc android-pdf-viewer, not served
// by any registry here): how PDFView scales a page, to the view's width, its height, or both.
package com.github.barteksc.pdfviewer.util

enum class FitPolicy { WIDTH, HEIGHT, BOTH }

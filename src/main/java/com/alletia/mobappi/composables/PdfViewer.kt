/*
 * Shows a PDF inside Compose by hosting the PDFView Android view, loaded from either an in-memory
 * byte array or a file, with identical antialiasing, 8-unit page spacing and fit-both settings.
 */
package com.alletia.mobappi.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import java.io.File

@Composable
fun PDFViewer(bytes: ByteArray, modifier: Modifier = Modifier) {
    // Loading happens only in factory, which runs when the view is created, so a changed argument
    // on recomposition does not reload the document.
    AndroidView(factory = { context ->
        PDFView(context, null).apply {
            fromBytes(bytes)
                .enableAntialiasing(true).spacing(8).pageFitPolicy(FitPolicy.BOTH).load()
        }
    }, modifier = modifier)
}

@Composable
fun PDFViewer(file: File, modifier: Modifier = Modifier) {
    AndroidView(factory = { context ->
        PDFView(context, null).apply {
            fromFile(file)
                .enableAntialiasing(true).spacing(8).pageFitPolicy(FitPolicy.BOTH).load()
        }
    }, modifier = modifier)
}

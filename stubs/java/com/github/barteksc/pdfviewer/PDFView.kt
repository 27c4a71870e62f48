// Stand-in for com.github.barteksc.pdfviewer.PDFView (barteksc android-pdf-viewer, not served by
// any registry here): a scrolling view that renders every page of a PDF (a file or bytes) with
// android.graphics.pdf.PdfRenderer, each page scaled by the fit policy, pages stacked with spacing.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.github.barteksc.pdfviewer.util.FitPolicy
import java.io.File
import java.io.IOException

class PDFView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var loaded: Configurator? = null

    init {
        addView(pages, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun fromFile(file: File) = Configurator(lazyOf(file))

    /** PdfRenderer reads only seekable files, so the bytes are written to a file in the cache first. */
    fun fromBytes(bytes: ByteArray) = Configurator(lazy {
        File.createTempFile("pdfview", ".pdf", context.cacheDir).apply {
            writeBytes(bytes)
            deleteOnExit()
        }
    })

    inner class Configurator(internal val source: Lazy<File>) {
        internal var antialiasing = false
        internal var spacingDp = 0
        internal var fitPolicy = FitPolicy.WIDTH

        fun enableAntialiasing(enable: Boolean) = apply { antialiasing = enable }

        fun spacing(dp: Int) = apply { spacingDp = dp }

        fun pageFitPolicy(policy: FitPolicy) = apply { fitPolicy = policy }

        /** Renders now if the view has its size, else as soon as it is laid out. */
        fun load() {
            loaded = this
            if (width > 0 && height > 0) render(this, width, height)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        loaded?.let { if (w > 0 && h > 0) post { render(it, w, h) } }
    }

    private fun render(config: Configurator, viewWidth: Int, viewHeight: Int) {
        pages.removeAllViews()
        val spacing = (config.spacingDp * resources.displayMetrics.density).toInt()
        try {
            ParcelFileDescriptor.open(config.source.value, ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                PdfRenderer(fd).use { renderer ->
                    for (index in 0 until renderer.pageCount) {
                        renderer.openPage(index).use { page ->
                            val scale = when (config.fitPolicy) {
                                FitPolicy.WIDTH -> viewWidth.toFloat() / page.width
                                FitPolicy.HEIGHT -> viewHeight.toFloat() / page.height
                                FitPolicy.BOTH -> minOf(viewWidth.toFloat() / page.width, viewHeight.toFloat() / page.height)
                            }
                            val bitmap = Bitmap.createBitmap((page.width * scale).toInt().coerceAtLeast(1),
                                (page.height * scale).toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                            // PdfRenderer leaves the paper transparent.
                            bitmap.eraseColor(Color.WHITE)
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            pages.addView(ImageView(context).apply {
                                setImageDrawable(BitmapDrawable(resources, bitmap).apply { isFilterBitmap = config.antialiasing })
                            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                                if (index > 0) topMargin = spacing
                            })
                        }
                    }
                }
            }
        } catch (e: IOException) {
            Log.e("PDFView", "load pdf error", e)
        } catch (e: SecurityException) {
            Log.e("PDFView", "load pdf error", e)
        } catch (e: LinkageError) {
            // a platform without PdfRenderer's native part (the JVM that runs the tests) shows no pages
            Log.e("PDFView", "load pdf error", e)
        }
    }
}

/*
 * A full-screen pager over a list of image URLs. Callers start it through the
 * Context.openImagesPreviewActivity extension, which packs the URLs and the starting index into
 * the intent. In onCreate, the first read of the lazy binding inflates and installs the layout.
 * initImagePreview then hands the URLs to an ImagePagerAdapter and jumps to the chosen page.
 */
package com.alletia.mobappi.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alletia.mobappi.adapters.ImagePagerAdapter
import com.alletia.mobappi.databinding.ActivityImagesPreviewBinding

class ImagesPreviewActivity: AppCompatActivity() {
    /**
     * The first access inflates the layout and calls setContentView, so reading it in onCreate
     * installs the layout. NONE does no locking, so it must only be read from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityImagesPreviewBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val imagesUrls: List<String> by lazy {
        // Missing extras give an empty list, so the pager has no pages.
        intent?.extras?.getStringArrayList(IMAGES_URLS_EXTRA) ?: listOf()
    }

    private val currentSelected: Int by lazy {
        // getInt yields 0 when the key is absent, so the pager opens on the first page by default.
        intent?.extras?.getInt(CURRENT_SELECTED_EXTRA) ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImagePreview(binding)
    }

    private fun initImagePreview(binding: ActivityImagesPreviewBinding) {
        binding.imagePreviewViewpager.adapter = ImagePagerAdapter(
            items = imagesUrls,
            listener = {
            }
        )
        // Passing false jumps straight to the page with no smooth-scroll animation.
        binding.imagePreviewViewpager.setCurrentItem(currentSelected, false)
    }

    companion object {
        const val IMAGES_URLS_EXTRA = "IMAGES_URLS_EXTRA"
        const val CURRENT_SELECTED_EXTRA = "CURRENT_SELECTED_EXTRA"

        fun Context.openImagesPreviewActivity(imagesUrls: List<String>, currentSelected: Int) {
            val intent = Intent(this, ImagesPreviewActivity::class.java).apply {
                // Copied into an ArrayList because the extra is stored as a string ArrayList and
                // read back with getStringArrayList.
                putExtra(IMAGES_URLS_EXTRA, ArrayList(imagesUrls))
                putExtra(CURRENT_SELECTED_EXTRA, currentSelected)
            }
            startActivity(intent, null)
        }
    }
}

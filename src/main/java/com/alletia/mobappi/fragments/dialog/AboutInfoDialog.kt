/*
 * Builds the detail sheet of one AboutUsItem from an inflated binding, filling every view straight
 * from the item passed to the constructor.
 */
package com.alletia.mobappi.fragments.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.ImagesPreviewActivity.Companion.openImagesPreviewActivity
import com.alletia.mobappi.adapters.ImagePagerAdapter
import com.alletia.mobappi.databinding.ItemAboutUsBinding
import com.alletia.mobappi.datamanager.model.AboutUsItem
import com.alletia.mobappi.fragments.dialog.base.BaseMobappiBottomDialog
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.toast
import com.alletia.skotlinextensions.visibleIf

/**
 * One "about us" item in full: title, HTML content, its images (a tap opens the full-screen
 * preview) and the video button when it has a video.
 */
class AboutInfoDialog(private val item: AboutUsItem) : BaseMobappiBottomDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = ItemAboutUsBinding.inflate(inflater, container, false)
        b.title.text = item.strTitle
        // LEGACY mode puts two line breaks between block elements such as paragraphs.
        b.description.text = Html.fromHtml(item.strHtmlContent, Html.FROM_HTML_MODE_LEGACY)
        // The image card depends on whether the item has any images, and the block passed with
        // that check sets up the pager.
        b.imagesCardView.visibleIf(item.arrayImg.isNotEmpty()) {
            // A tap on page i opens the full-screen preview of the same image list, starting at
            // index i.
            b.imagesPager.adapter = ImagePagerAdapter(item.arrayImg, false) { i ->
                requireContext().openImagesPreviewActivity(item.arrayImg, i)
            }
        }
        b.playButton.visibleIf(item.strUrlVideo.isNotEmpty()) {
            b.playButton.onClick {
                try {
                    // With no app to handle the video address, ActivityNotFoundException is caught
                    // and shown as a toast; activity?. skips the toast when the dialog has no
                    // activity.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.strUrlVideo)))
                } catch (e: ActivityNotFoundException) {
                    activity?.toast(getString(R.string.intent_app_not_found))
                }
            }
        }
        return b.root
    }
}

package com.alletia.mobappi.fragments.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alletia.mobappi.activities.ImagesPreviewActivity.Companion.openImagesPreviewActivity
import com.alletia.mobappi.databinding.FragmentContactBinding
import com.alletia.mobappi.datamanager.model.AboutContactItem
import com.alletia.mobappi.fragments.dialog.base.BaseMobappiBottomDialog
import com.alletia.mobappi.helpers.paintAboutContactItemDetail

/**
 * The detail of one contact item, with the same rows as the contact page shows for a single item;
 * a gallery tap opens the full-screen preview.
 */
class ContactInfoDialog(private val item: AboutContactItem) : BaseMobappiBottomDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentContactBinding.inflate(inflater, container, false)
        val context = b.root.context
        context.paintAboutContactItemDetail(b.linearLayout, item) { images, selected ->
            context.openImagesPreviewActivity(images, selected)
        }
        return b.root
    }
}

/*
 * Shows the about-us content for one module. The module number arrives through the arguments
 * bundle, is read in onCreate and is passed to aboutInfo once the view exists. A single returned
 * item is shown with its image and video taps active, and two or more items become a tappable list
 * that opens a detail dialog. A failed load shows its message in an alert, and image taps are
 * handed to the ImageClickListener given at construction.
 */
package com.alletia.mobappi.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.AboutUsItemAdapter
import com.alletia.mobappi.datamanager.aboutInfo
import com.alletia.mobappi.datamanager.model.AboutUsItem
import com.alletia.mobappi.fragments.dialog.AboutInfoDialog
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.toast
import kotlinx.android.synthetic.main.fragment_about.*

class AboutFragment(val listener: ImageClickListener): MobappiFragment(R.layout.fragment_about) {
    // Module number read from the arguments; it stays 0 when none were set.
    private var module: Int = 0

    companion object {
        /**
         * Use this factory method to create a new instance of this fragment using the provided parameters.
         *
         * @return A new instance of fragment AboutFragment.
         */
        @JvmStatic
        fun newInstance(listener: ImageClickListener, title: String, module: Int): AboutFragment {
            val fragment = AboutFragment(listener)
            fragment.label = title
            // The module goes into the arguments bundle rather than a field, and onCreate reads it
            // back under the same ARG_MODULE key.
            val args = Bundle()
            args.putInt("ARG_MODULE", module)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            module = it.getInt("ARG_MODULE", 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    aboutInfo(module) { success, message, data ->
        if (success) {
            when {
                // For one item, the adapter is built with false: row taps do nothing, image taps
                // go to the host listener and videos open through an ACTION_VIEW intent.
                data.size == 1 -> {
                    val adapter = AboutUsItemAdapter(object : AboutUsItemAdapter.AboutUsItemListener {
                        override fun onClick(aboutUsItem: AboutUsItem) {}

                        override fun onImageClick(images: List<String>, selected: Int) {
                            listener.onImageClicked(images, selected)
                        }

                        override fun onVideoClick(videoUrl: String) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl))
                            // startActivity throws ActivityNotFoundException when no installed app
                            // can handle the URI; the catch shows a toast instead.
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                activity?.toast(getString(R.string.intent_app_not_found))
                            }
                        }
                    }, false)

                    adapter.setItems(data)
                    list.adapter = adapter
                }
                // For two or more items, the adapter is built with true: a row tap opens
                // AboutInfoDialog for that item and media taps are ignored. An empty list matches
                // no branch, so no adapter is set.
                data.isNotEmpty() -> {
                    val adapter = AboutUsItemAdapter(object : AboutUsItemAdapter.AboutUsItemListener {
                        override fun onClick(aboutUsItem: AboutUsItem) {
                            AboutInfoDialog(aboutUsItem).show(childFragmentManager, "ABOUT_INFO_DIALOG_TAG")
                        }

                        override fun onImageClick(images: List<String>, selected: Int) {}

                        override fun onVideoClick(videoUrl: String) {}
                    }, true)

                    adapter.setItems(data)
                    list.adapter = adapter
                }
            }
        } else {
            AlertDialog.Builder(view.context)
                    .setMessage(message)
                    .positive(R.string.ok).show()
        }
    }
}

    interface ImageClickListener {
        fun onImageClicked(images: List<String>, selected: Int)
    }
}

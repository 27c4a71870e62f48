/*
 * Shows contact information for one module. The module number is passed through the arguments
 * bundle and read in onCreate, then onViewCreated loads items for it with contactInfo. A single
 * item is painted in detail into linearLayout, with image taps forwarded to the listener. Several
 * items become title rows, and tapping a row opens a ContactInfoDialog. A failed load shows its
 * message in an alert.
 */
package com.alletia.mobappi.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.ContactFragmentItemBinding
import com.alletia.mobappi.datamanager.contactInfo
import com.alletia.mobappi.datamanager.model.AboutContactItem
import com.alletia.mobappi.fragments.dialog.ContactInfoDialog
import com.alletia.mobappi.helpers.paintAboutContactItemDetail
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.positive
import kotlinx.android.synthetic.main.fragment_contact.*

private const val ARG_MODULE = "ARG_MODULE"

class ContactFragment : MobappiFragment(R.layout.fragment_contact) {

	/**
	 * Set in newInstance rather than stored in the arguments bundle; every use goes through a safe
	 * call, so image taps are ignored while it is null.
	 */
	internal var listener: ImageClickListener? = null
	private var module = 0

	interface ImageClickListener {
		fun onImageClicked(images: List<String>, selected: Int)
	}

	companion object {

		@JvmStatic
		fun newInstance(imageClickListener: ImageClickListener, title: String, module: Int): ContactFragment {
			return ContactFragment().apply {
				listener = imageClickListener
				label = title
				arguments = Bundle().apply {
					putInt(ARG_MODULE, module)
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let {
			// Falls back to module 0 when the key is absent.
			module = it.getInt(ARG_MODULE, 0)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		view.context?.let { context ->
			contactInfo(module) { success, message, itemList ->
				if (success) {
					// A successful load with a null or empty list paints nothing.
					if (!itemList.isNullOrEmpty()) {
						// A single item is shown in detail, several as a list of categories
						when (itemList.size) {
							1 -> {
                                linearLayout?.let {
                                    context.paintAboutContactItemDetail(it, itemList[0]) { images, selected ->
                                        listener?.onImageClicked(images, selected)
                                    }
                                }
							}
							else -> paintAboutContactItemCategory(context, itemList)
						}
					}
				} else {
					// Any exception from building or showing the alert is logged under the
					// context's class name instead of propagating.
					try {
						AlertDialog.Builder(view.context)
								.setMessage(message)
								.positive(R.string.ok)
								.show()
					} catch (ex: Exception) {
						elog(ex, context::class.java.simpleName ?: "Unknown")
					}
				}
			}
		}
	}

	internal fun paintAboutContactItemCategory(context: Context, itemList: List<AboutContactItem>) {
		itemList.forEach { item ->
            val binding = ContactFragmentItemBinding.inflate(
                    LayoutInflater.from(context), linearLayout, false)
            binding.title.text = item.strTitle
            // Category rows show only the title; details appear in the dialog.
            binding.content.gone()
            binding.icon.gone()
            binding.root.onClick {
                ContactInfoDialog(item).show(childFragmentManager, "CONTACT_INFO_DIALOG_TAG")
            }
            linearLayout.addView(binding.root)
		}
	}
}

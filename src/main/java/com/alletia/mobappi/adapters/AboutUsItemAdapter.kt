/*
 * Lists about-us entries in one of two modes fixed at construction. In category mode a tapped row
 * is handed whole to the listener. In content mode each row shows HTML text, an image pager when
 * there are images and a video button when there is a video URL. setItems diffs against the
 * current list by id, swaps the contents, then dispatches the changes. Every user action leaves
 * the adapter through one of the three AboutUsItemListener callbacks.
 */
package com.alletia.mobappi.adapters

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.databinding.ItemAboutUsBinding
import com.alletia.mobappi.datamanager.model.AboutUsItem
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.onClickThrottled
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.visibleIf

/**
 * AboutUsItemAdapter
 * @property mItems MutableList<AboutUsItem>
 */
class AboutUsItemAdapter(val listener: AboutUsItemAdapter.AboutUsItemListener, private val isCategory: Boolean) : RecyclerView.Adapter<AboutUsItemAdapter.ViewHolder>() {

	private val mItems: MutableList<AboutUsItem> = mutableListOf()
	val items: List<AboutUsItem> get() = mItems

	fun setItems(items: List<AboutUsItem>) {
		// The diff must be calculated before the clear below, because the callback reads this same
		// mItems list as the old list; clearing first would make every row look newly inserted.
		val diff = AboutUsItemDiffCallback(this.mItems, items)
		val diffResult = DiffUtil.calculateDiff(diff)

		this.mItems.clear()
		this.mItems.addAll(items)

		diffResult.dispatchUpdatesTo(this)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val binding = ItemAboutUsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return ViewHolder(binding)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		holder.bind(getItem(position))
	}

	override fun getItemCount(): Int {
		return items.size
	}

	private fun getItem(position: Int): AboutUsItem {
		return items[position]
	}

	inner class ViewHolder(val b: ItemAboutUsBinding) : RecyclerView.ViewHolder(b.root) {
		fun bind(item: AboutUsItem) {
			// The title is set in both modes, but description, images and video are filled in only
			// for content items. Because isCategory is fixed for the adapter, a holder never
			// switches between the two modes.
			b.title.text = item.strTitle
			// Type Item
			if (!isCategory) {
				// Set content item, html format
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) b.description.text = Html.fromHtml(item.strHtmlContent, Html.FROM_HTML_MODE_LEGACY)
				else b.description.text = Html.fromHtml(item.strHtmlContent)
				// Hide images section
				if (item.arrayImg.isEmpty()) b.imagesCardView.gone()
				else {
					b.imagesCardView.visible()
					// The listener receives the whole image list together with the value the pager
					// reports as the selected position, not only the tapped image.
					b.imagesPager.adapter = ImagePagerAdapter(item.arrayImg, false) { i ->
						listener.onImageClick(item.arrayImg, i)
					}
				}
				// Hide video button play
				b.playButton.visibleIf(item.strUrlVideo.isNotEmpty()).also { b.playButton.onClick { listener.onVideoClick(item.strUrlVideo) } }
			}
			// Type Category
			else { b.root.onClickThrottled { listener.onClick(item) } }
		}
	}

	inner class AboutUsItemDiffCallback(private val oldList: List<AboutUsItem>, private val newList: List<AboutUsItem>) : DiffUtil.Callback() {
		override fun getOldListSize(): Int {
			return oldList.size
		}

		override fun getNewListSize(): Int {
			return newList.size
		}

		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			return (oldList[oldItemPosition].id == newList[newItemPosition].id)
		}

		/**
		 * Title, HTML content, video and images are compared. An item that keeps its id and changes
		 * any of them is rebound.
		 */
		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			// arrayImg is compared with list equality, which checks elements one by one and in
			// order, so the same images in a different order count as a content change.
			return ((oldList[oldItemPosition].strUrlVideo == newList[newItemPosition].strUrlVideo) && oldList[oldItemPosition].arrayImg == newList[newItemPosition].arrayImg
					&& oldList[oldItemPosition].strTitle == newList[newItemPosition].strTitle && oldList[oldItemPosition].strHtmlContent == newList[newItemPosition].strHtmlContent)
		}
	}

	/**
	 * Only onClick is raised in category mode; onVideoClick and onImageClick are raised only in
	 * content mode.
	 */
	interface AboutUsItemListener {
		/** Click on item type Category **/
		fun onClick(aboutUsItem: AboutUsItem)
		/** Click on play button video **/
		fun onVideoClick(videoUrl: String)
		/** Click on image **/
		fun onImageClick(images: List<String>, selected: Int)
	}
}

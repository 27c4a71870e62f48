/*
 * Shows a row of gallery thumbnails, loading each image's thumbnail URL through Glide, and reports
 * taps by row index to an ImageListener. The adapter owns its list. setItems diffs the current
 * list against the new one, replaces the contents, then dispatches the diff so RecyclerView
 * updates only the rows that changed. Rows are matched by full-image URL and rebound when either
 * URL changes.
 */
package com.alletia.mobappi.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alletia.mobappi.databinding.AboutGalleryItemBinding
import com.alletia.mobappi.datamanager.model.AboutContactItem

/**
 * AboutGalleryImageAdapter
 * @property mItems MutableList<AboutContactItem.Img>
 */
class AboutGalleryImageAdapter(private val listener: AboutGalleryImageAdapter.ImageListener) :
	RecyclerView.Adapter<AboutGalleryImageAdapter.ViewHolder>() {

	/**
	 * Backing list, changed only through setItems; items exposes it read-only, and getItemCount
	 * and getItem read through it.
	 */
	private val mItems: MutableList<AboutContactItem.Img> = mutableListOf()
	val items: List<AboutContactItem.Img> get() = mItems

	fun setItems(items: List<AboutContactItem.Img>) {
		// The callback holds a reference to mItems itself, not a copy, so the diff must be
		// calculated here, before the clear below empties that same list; calculated after the
		// clear, the old list would look empty.
		val diff = StringDiffCallback(this.mItems, items)
		val diffResult = DiffUtil.calculateDiff(diff)

		this.mItems.clear()
		this.mItems.addAll(items)

		// Dispatched after the swap so that getItemCount already reports the new size when
		// RecyclerView receives the change events.
		diffResult.dispatchUpdatesTo(this)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutGalleryImageAdapter.ViewHolder {
		val binding = AboutGalleryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return ViewHolder(binding)
	}

	override fun onBindViewHolder(holder: AboutGalleryImageAdapter.ViewHolder, position: Int) {
		holder.bind(getItem(position), position)
	}

	override fun getItemCount(): Int {
		return items.size
	}

	private fun getItem(position: Int): AboutContactItem.Img {
		return items[position]
	}

	inner class ViewHolder(val b: AboutGalleryItemBinding) : RecyclerView.ViewHolder(b.root) {
		/**
		 * The click reports the holder's current adapter position, not the position captured when
		 * the row was bound.
		 */
		fun bind(item: AboutContactItem.Img, position: Int) {
			Glide.with(b.image).load(item.strUrlThumb).into(b.image)
			b.root.setOnClickListener {
				val current = adapterPosition
				if (current != RecyclerView.NO_POSITION) listener.onClick(current)
			}
		}
	}

	inner class StringDiffCallback(
		private val oldList: List<AboutContactItem.Img>,
		private val newList: List<AboutContactItem.Img>
	) : DiffUtil.Callback() {
		override fun getOldListSize(): Int {
			return oldList.size
		}

		override fun getNewListSize(): Int {
			return newList.size
		}

		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			// Identity is the full-image URL, so a row whose thumbnail URL changes while its full
			// URL stays the same is treated as the same row and rebound in place, not removed and
			// inserted.
			return (oldList[oldItemPosition].strUrlImg == newList[newItemPosition].strUrlImg)
		}

		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			return ((oldList[oldItemPosition].strUrlThumb == newList[newItemPosition].strUrlThumb) && (
				oldList[oldItemPosition].strUrlImg == newList[newItemPosition].strUrlImg) )
		}
	}

	interface ImageListener {
		fun onClick(selected: Int)
	}

}

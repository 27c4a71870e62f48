/*
 * Shows Airlaunch categories as checkable rows and forwards a tapped category to the listener.
 * Each checkbox mirrors the item's isSelected at bind time, and the adapter never writes a
 * selection back to the item. A new selection therefore reaches the row when setItems receives a
 * list with a different isSelected. setItems diffs by id and rebinds a row when its title or
 * selection differs.
 */
package com.alletia.mobappi.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.databinding.RowCategoryBinding
import com.alletia.mobappi.datamanager.room.airlaunch.model.AirlaunchCategory

class AirlaunchCategoryAdapter(private val listener: AirlaunchCategoryAdapter.AirlaunchCategoryListener) : RecyclerView.Adapter<AirlaunchCategoryAdapter.ViewHolder>() {

	private val mItems: MutableList<AirlaunchCategory> = mutableListOf()
	val items: List<AirlaunchCategory> get() = mItems

	fun setItems(items: List<AirlaunchCategory>) {
		// Must be calculated before the clear below, since the callback reads mItems itself as the
		// old list.
		val diff = AirlaunchCategoryDiffCallback(this.mItems, items)
		val diffResult = DiffUtil.calculateDiff(diff)

		this.mItems.clear()
		this.mItems.addAll(items)

		diffResult.dispatchUpdatesTo(this)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val binding = RowCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return ViewHolder(binding)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		holder.bind(getItem(position))
	}

	override fun getItemCount(): Int {
		return items.size
	}

	private fun getItem(position: Int): AirlaunchCategory {
		return items[position]
	}

	inner class ViewHolder(val b: RowCategoryBinding) : RecyclerView.ViewHolder(b.root) {
		fun bind(item: AirlaunchCategory) {
			b.category.text = item.title
			b.check.isChecked = item.isSelected
			// The click reports the item captured at bind. Rows are rebound only when title or
			// isSelected change, so if other fields change while those two stay the same, the
			// click still reports the older object.
			b.root.setOnClickListener { listener.onClick(item) }
		}
	}

	inner class AirlaunchCategoryDiffCallback(private val oldList: List<AirlaunchCategory>, private val newList: List<AirlaunchCategory>) : DiffUtil.Callback() {
		override fun getOldListSize(): Int {
			return oldList.size
		}

		override fun getNewListSize(): Int {
			return newList.size
		}

		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			return (oldList[oldItemPosition].id == newList[newItemPosition].id)
		}

		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			return ((oldList[oldItemPosition].title == newList[newItemPosition].title) && (oldList[oldItemPosition].isSelected == newList[newItemPosition].isSelected))
		}
	}

	interface AirlaunchCategoryListener {
		fun onClick(item: AirlaunchCategory)
	}
}

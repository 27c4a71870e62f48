/*
 * Shows report categories as tappable cards and keeps one of them selected, marked by a check
 * icon, while passing each tapped category to the listener. Setting items diffs the old list
 * against the new one, first by id and then by title and image URL, so only changed rows are
 * rebound. The selection is held in lastChecked and every bind reads it. For that reason the click
 * handler updates it before asking the adapter to redraw.
 */
package com.alletia.mobappi.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.databinding.RowGetDateCategoryItemBinding
import com.alletia.mobappi.datamanager.model.ReportCategory
import com.alletia.skotlinextensions.setVisibility
import com.alletia.skotlinextensions.visible

class GetDateCategoriesAdapter(private val listener: GetDateCategoryListener) : RecyclerView.Adapter<GetDateCategoriesAdapter.ViewHolder>() {

    private val mItems: MutableList<ReportCategory> = mutableListOf()


    var items: List<ReportCategory>
        get() = mItems
        set(value) {
            // The diff is worked out while mItems still holds the old rows, because the callback
            // keeps a reference to mItems itself as its old list and would compare an empty list
            // if it were cleared first.
            val diffResult = DiffUtil.calculateDiff(ReportCategoryDiffCallback(mItems, value))
            mItems.clear()
            mItems.addAll(value)
            diffResult.dispatchUpdatesTo(this)
        }

    inner class ReportCategoryDiffCallback(private val oldList: List<ReportCategory>, private val newList: List<ReportCategory>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return oldList[oldPosition].id == newList[newPosition].id
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return oldList[oldPosition].title == newList[newPosition].title &&
                    oldList[oldPosition].urlImg == newList[newPosition].urlImg
        }
    }

    /**
     * Adapter position of the selected card; -1 means nothing is selected yet, so no row shows the
     * check after the first load.
     */
    private var lastChecked = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val b = RowGetDateCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(b)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): ReportCategory {
        return items[position]
    }

    inner class ViewHolder(val b: RowGetDateCategoryItemBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: ReportCategory, position: Int) {
            b.title.text = item.title

            // Rows are recycled, so the check is set from this comparison on every bind, in both
            // directions, rather than only switched on.
            b.check.setVisibility(position == lastChecked)

            b.card.setOnClickListener {
                val old = lastChecked
                // adapterPosition is read at click time rather than using the bound position,
                // since the row may have moved since it was bound.
                lastChecked = adapterPosition
                b.check.visible()
                // Rebinding every row makes each one re-evaluate position == lastChecked, which
                // removes the check from the card selected before.
                notifyDataSetChanged()
                if (old > 0) {
                    notifyItemChanged(old)
                }
                listener.onClick(item)
            }
        }


    }

    interface GetDateCategoryListener {
        fun onClick(item: ReportCategory)
    }

}

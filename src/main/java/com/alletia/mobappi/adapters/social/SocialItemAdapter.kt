/*
 * Shows social items in a RecyclerView, each row showing either a Glide-loaded banner or a plain
 * title, and reports taps through onClick. Assigning items diffs the new list against the current
 * one, replaces the backing list, then dispatches the changes so only affected rows update.
 */
package com.alletia.mobappi.adapters.social

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alletia.mobappi.databinding.RowSocialItemBinding
import com.alletia.mobappi.datamanager.model.SocialItem

class SocialItemAdapter(private val onClick: (SocialItem) -> Unit) :
    RecyclerView.Adapter<SocialItemAdapter.ViewHolder>() {

    private val mItems = ArrayList<SocialItem>()

    var items: List<SocialItem>
        get() = mItems
        set(items) {
            // The diff must run before clearing, because the callback reads mItems itself as the
            // old list; clearing first would make every item look newly inserted.
            val diff = DiffUtil.calculateDiff(SocialItemDiffCallback(mItems, items))
            mItems.clear()
            mItems.addAll(items)
            // Dispatched only after the backing list holds the new items, so notified positions
            // match getItemCount and onBindViewHolder.
            diff.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val b = RowSocialItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(b)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): SocialItem {
        return items[position]
    }

    inner class SocialItemDiffCallback(
        private val oldList: List<SocialItem>,
        private val newList: List<SocialItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldIndex: Int, newIndex: Int): Boolean {
            // Rows are matched by id, so an item whose title changed but id stayed is reported as
            // a change, not a removal plus insertion.
            return oldList[oldIndex].id == newList[newIndex].id
        }

        override fun areContentsTheSame(oldIndex: Int, newIndex: Int): Boolean {
            // Only title, banner URL and link are compared; changes to other fields do not rebind
            // a row.
            return oldList[oldIndex].strTitle == newList[newIndex].strTitle
                    && oldList[oldIndex].strUrlBanner == newList[newIndex].strUrlBanner
                    && oldList[oldIndex].strUrl == newList[newIndex].strUrl
        }
    }

    inner class ViewHolder(val b: RowSocialItemBinding) : RecyclerView.ViewHolder(b.root) {

        fun bind(item: SocialItem) {
            b.socialTitle.text = item.strTitle
            // Without a banner image the title is shown instead
            if (item.strUrlBanner.isEmpty()) {
                b.socialTitle.visibility = View.VISIBLE
                // Clearing cancels any pending load and drops the image a recycled holder may
                // still show from an earlier item.
                Glide.with(b.image).clear(b.image)
            } else {
                b.socialTitle.visibility = View.GONE
                Glide.with(b.image).load(item.strUrlBanner).into(b.image)
            }
            b.socialCard.setOnClickListener { onClick(item) }
        }
    }
}

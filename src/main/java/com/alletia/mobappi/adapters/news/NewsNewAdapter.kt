/*
 * Shows news items in a RecyclerView with a title, a description and an optional thumbnail card,
 * and asks the caller for more items near the end of a page. Assigning items diffs the lists with
 * NewsNewDiffCallback, refills the backing list and dispatches the changes. addItems appends
 * through that same setter. getItem requests more only at one exact position per page, and at most
 * once per assignment.
 */
package com.alletia.mobappi.adapters.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alletia.mobappi.databinding.NewsNewRowBinding
import com.alletia.mobappi.datamanager.model.NewsNew
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.visible

class NewsNewAdapter(val onClick: (NewsNew) -> Unit,
                     val onMoreItemsRequested: () -> Unit) : RecyclerView.Adapter<NewsNewAdapter.ViewHolder>() {
    private val mItems : MutableList<NewsNew> = mutableListOf()
    var items: MutableList<NewsNew>
        get() = mItems
        set(value) {
            // Setting this again here is the only way to allow another request after getItem has
            // cleared it.
            triggerEnabled = true
            val diffResult = DiffUtil.calculateDiff(NewsNewDiffCallback(mItems, value))
            mItems.clear()
            mItems.addAll(value)
            diffResult.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = NewsNewRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    override fun getItemCount(): Int = items.size

    private var triggerEnabled = true
    private fun getItem(position: Int): NewsNew? {
        if (triggerEnabled) {
            // Pide más elementos cuando la posición alcanza el final de la página actual.
            var lastVisibleItem = 15.84f
            var n = 1
            // n counts pages of 24: for position 30 one step runs, giving 39.84 with n = 2, while
            // positions below 24 keep 15.84.
            while (position >= n * 24) {
                lastVisibleItem += 24 // Items por página
                n++
            }
            lastVisibleItem = if (lastVisibleItem > mItems.size) mItems.size.toFloat() else lastVisibleItem
            // This is an exact match, not a threshold: with 40 items, ceil(15.84) is 16, so only
            // position 17 fires and position 18 does not.
            if (position - 1 == Math.ceil(lastVisibleItem.toDouble()).toInt()) {
                triggerEnabled = false
                onMoreItemsRequested()
            }
        }
        // A position past the end yields null, which bind skips.
        return if (items.size > position)
            items[position]
        else
            null
    }

    inner class ViewHolder(val b: NewsNewRowBinding) : RecyclerView.ViewHolder(b.root) {
        /**
         * A null item leaves the views and click listener from the previous binding in place.
         */
        fun bind(item: NewsNew?) {
            if (item != null) {
                b.root.setOnClickListener { onClick(item) }

                b.title.text = item.strTitle
                b.description.text = item.strDesc
                if (item.strUrlThumb.isNotEmpty()) {
                    b.card.visible()
                    Glide.with(b.image).load(item.strUrlThumb).into(b.image)
                } else {
                    b.card.gone()
                }
            }
        }
    }

    /**
     * Null is ignored. Otherwise the current and new items are combined into a new list so the
     * setter can diff against the old contents.
     */
    fun addItems(news: List<NewsNew>?) {
        if (news != null) {
            val tmp = mutableListOf<NewsNew>()
            tmp.addAll(mItems)
            tmp.addAll(news)
            items = tmp
        }
    }

    /**
     * Rows match by id and count as unchanged when title and description are equal, so a change
     * only in the thumbnail URL does not rebind the row.
     */
    inner class NewsNewDiffCallback(
            private val oldList: MutableList<NewsNew>,
            private val newList: MutableList<NewsNew>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        override fun areItemsTheSame(oldIndex: Int, newIndex: Int): Boolean {
            return oldList[oldIndex].id == newList[newIndex].id
        }

        override fun areContentsTheSame(oldIndex: Int, newIndex: Int): Boolean {
            return (oldList[oldIndex].strTitle == newList[newIndex].strTitle
                    && oldList[oldIndex].strDesc == newList[newIndex].strDesc)
        }
    }


}

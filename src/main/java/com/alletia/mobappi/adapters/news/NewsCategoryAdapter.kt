/*
 * Shows news categories in a RecyclerView and asks the caller for more items once binding reaches
 * the end of a page. Assigning items diffs the old list against the new one with
 * NewsCategoryDiffCallback, copies the new contents into the backing list and dispatches the
 * changes. addItems appends by building a combined list and assigning it through that same setter.
 * getItem calls onMoreItemsRequested at most once per assignment, because it clears triggerEnabled
 * and only the setter sets it again.
 */
package com.alletia.mobappi.adapters.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alletia.mobappi.databinding.NewsCategoryRowBinding
import com.alletia.mobappi.datamanager.model.NewsCategory
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.visible

class NewsCategoryAdapter(val onClick: (NewsCategory) -> Unit,
                           val onMoreItemsRequested: () -> Unit) : RecyclerView.Adapter<NewsCategoryAdapter.ViewHolder>() {
    private val mItems : MutableList<NewsCategory> = mutableListOf()
    /**
     * The diff must be computed before mItems is cleared, since the callback reads mItems as its
     * old list; setting triggerEnabled again lets the next page end request more.
     */
    var items: MutableList<NewsCategory>
        get() = mItems
        set(value) {
            triggerEnabled = true
            val diffResult = DiffUtil.calculateDiff(NewsCategoryDiffCallback(mItems, value))
            mItems.clear()
            mItems.addAll(value)
            diffResult.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = NewsCategoryRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    override fun getItemCount(): Int = items.size

    /**
     * Set to false once a request has gone out, so that rebinding rows near the end does not
     * request again before new items arrive.
     */
    private var triggerEnabled = true
    private fun getItem(position: Int): NewsCategory? {
        if (triggerEnabled) {
            // Desactiva el aviso cuando la posición supera el límite de la página actual.
            var lastVisibleItem = 15.84f
            // The limit grows in steps of 24 from 15.84 until it is at least the position:
            // position 16 gives 39.84 and position 40 gives 63.84.
            while (position > lastVisibleItem) {
                lastVisibleItem += 24
            }
            // The limit is clamped to the list size. With 41 items and position 40, the limit
            // becomes 41, and 41 >= 41 holds.
            lastVisibleItem = if (lastVisibleItem > mItems.size) mItems.size.toFloat() else lastVisibleItem
            // With 40 items and position 15, the limit stays 15.84 and 16 >= 15.84 holds, so the
            // request fires.
            if (position + 1 >= lastVisibleItem) {
                triggerEnabled = false
                onMoreItemsRequested()
            }
        }
        // A position past the end yields null, and bind then leaves the row as it was.
        return if (items.size > position)
            items[position]
        else
            null
    }

    inner class ViewHolder(val b: NewsCategoryRowBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: NewsCategory?) {
            if (item != null) {
                b.root.setOnClickListener { onClick(item) }

                b.title.text = item.strTitle
                b.description.text = item.strDesc
                // Rows without a thumbnail hide the whole card rather than showing an empty image.
                if (item.strUrlThumb.isNotEmpty()) {
                    b.card.visible()
                    Glide.with(b.image).load(item.strUrlThumb).into(b.image)
                } else {
                    b.card.gone()
                }
                // A banner replaces the text. Without one, clear cancels any Glide load left by
                // the item this recycled row showed before, so its banner cannot appear here.
                if (item.strUrlBanner.isNotEmpty()) {
                    b.title.gone()
                    b.description.gone()
                    Glide.with(b.constraintBg).load(item.strUrlBanner).into(b.constraintBg)
                    b.constraintBg.visible()
                } else {
                    b.title.visible()
                    b.description.visible()
                    Glide.with(b.constraintBg).clear(b.constraintBg)
                    b.constraintBg.gone()
                }
            }
        }
    }

    /**
     * Null is ignored. A new list is built so the setter diffs the current items against the
     * appended result rather than against a list it already changed.
     */
    fun addItems(categories: List<NewsCategory>?) {
        if (categories != null) {
            val tmp = mutableListOf<NewsCategory>()
            tmp.addAll(mItems)
            tmp.addAll(categories)
            items = tmp
        }
    }

    /**
     * Rows match by id and count as unchanged when title and description are equal, so a change
     * only in the thumbnail or banner URL does not rebind the row.
     */
    inner class NewsCategoryDiffCallback(
            private val oldList: MutableList<NewsCategory>,
            private val newList: MutableList<NewsCategory>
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

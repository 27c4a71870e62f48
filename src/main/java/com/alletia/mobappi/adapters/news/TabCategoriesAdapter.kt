/*
 * Shows news categories as a list of tabs, each labelled with its title and reporting taps through
 * onClick. New lists pass through setItems, which diffs them against the current items by id
 * before swapping them in. addItems appends by building a combined list and handing it to
 * setItems.
 */
package com.alletia.mobappi.adapters.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.databinding.TabCategoryItemBinding
import com.alletia.mobappi.datamanager.model.NewsCategory

class TabCategoriesAdapter(val onClick: (NewsCategory) -> Unit) :
    RecyclerView.Adapter<TabCategoriesAdapter.ViewHolder>() {

    /**
     * Backing list; items exposes this same list read-only.
     */
    private val mItems: MutableList<NewsCategory> = mutableListOf()

    fun setItems(items: List<NewsCategory>) {
        // The diff is computed before clear() because the callback's old list is mItems itself.
        val result = DiffUtil.calculateDiff(NewsCategoryDiffCallback(mItems, items))
        mItems.clear()
        mItems.addAll(items)
        result.dispatchUpdatesTo(this)
    }

    val items: List<NewsCategory>
        get() = mItems

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val b = TabCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(b)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Position must be within items; there is no null fallback, so an out-of-range index throws
     * IndexOutOfBoundsException.
     */
    private fun getItem(position: Int): NewsCategory {
        return items[position]
    }

    /**
     * A null list is ignored; the copy keeps setItems from clearing the list it reads.
     */
    fun addItems(news: List<NewsCategory>?) {
        news?.let {
            val list: MutableList<NewsCategory> = mutableListOf()
            list.addAll(mItems)
            list.addAll(news)
            this.setItems(list)
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(val b: TabCategoryItemBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: NewsCategory) {
            b.categoryName.text = item.strTitle
            // Set again on each bind so a recycled tab reports its current category.
            b.root.setOnClickListener {
                onClick.invoke(item)
            }
        }
    }

    inner class NewsCategoryDiffCallback(
        private val oldList: List<NewsCategory>,
        private val newList: List<NewsCategory>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        /**
         * The description counts toward content even though bind shows only the title, so a change
         * to the description alone still triggers a rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return ((oldList[oldItemPosition].strTitle == newList[newItemPosition].strTitle) &&
                    (oldList[oldItemPosition].strDesc == newList[newItemPosition].strDesc))
        }
    }
}

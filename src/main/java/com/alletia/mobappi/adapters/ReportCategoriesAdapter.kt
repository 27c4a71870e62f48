/*
 * Lists report categories in a RecyclerView and passes the tapped ReportCategory to the listener.
 * Assigning items rebinds the whole list. Each row binds its title and, when a URL is present, an
 * image loaded through Glide.
 */
package com.alletia.mobappi.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.databinding.RowReportCategoryBinding
import com.alletia.mobappi.datamanager.model.ReportCategory
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.visibleIf
import com.bumptech.glide.Glide

/**
 * The incident categories of the first report step; a tap picks the category.
 */
class ReportCategoriesAdapter(private val listener: ReportCategoryListener) : RecyclerView.Adapter<ReportCategoriesAdapter.ViewHolder>() {

    /**
     * notifyDataSetChanged runs on every assignment, with no diff against the previous list.
     */
    var items: List<ReportCategory> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowReportCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val b: RowReportCategoryBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: ReportCategory) {
            b.title.text = item.title
            // isNullOrBlank makes a null urlImg count the same as an empty or blank one, so all of
            // them pass false to visibleIf.
            b.image.visibleIf(!item.urlImg.isNullOrBlank()) {
                Glide.with(b.image).load(item.urlImg).into(b.image)
            }
            // The listener is set again on each bind, so the click reports the category this
            // holder shows now.
            b.card.onClick { listener.onClick(item) }
        }
    }

    interface ReportCategoryListener {
        fun onClick(item: ReportCategory)
    }
}

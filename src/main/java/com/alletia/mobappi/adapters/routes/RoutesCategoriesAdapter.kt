/*
 * Shows one list of route categories in a RecyclerView, reusing the route row layout, and reports
 * the tapped RouteCategory to the listener. setItems swaps the whole backing list and rebinds
 * every row.
 */
package com.alletia.mobappi.adapters.routes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.databinding.RowRouteItemBinding
import com.alletia.mobappi.datamanager.model.RouteCategory
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.visibleIf
import com.bumptech.glide.Glide

/**
 * One level of route categories: thumbnail, title and description; a tap goes to the listener.
 */
class RoutesCategoriesAdapter(private val listener: RouteCategoryListener) : RecyclerView.Adapter<RoutesCategoriesAdapter.ViewHolder>() {

    private val mItems = mutableListOf<RouteCategory>()

    /**
     * null is treated as an empty list, so passing it empties the list instead of failing.
     */
    fun setItems(items: List<RouteCategory>?) {
        mItems.clear()
        mItems.addAll(items.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowRouteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(mItems[position])

    override fun getItemCount(): Int = mItems.size

    inner class ViewHolder(private val b: RowRouteItemBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: RouteCategory) {
            b.title.text = item.strTitle
            b.description.text = item.strDesc
            // The thumbnail URL strUrlThumb decides both whether the image shows and what Glide
            // loads.
            b.image.visibleIf(item.strUrlThumb.isNotBlank()) { Glide.with(b.image).load(item.strUrlThumb).into(b.image) }
            // The listener is attached again on each bind, so a reused holder reports its current
            // category.
            b.card.onClick { listener.onClick(item) }
        }
    }

    interface RouteCategoryListener {
        fun onClick(item: RouteCategory)
    }
}

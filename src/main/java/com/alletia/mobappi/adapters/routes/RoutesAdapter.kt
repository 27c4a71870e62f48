/*
 * Shows routes in a RecyclerView from mItems, which setItems replaces, and passes the tapped Route
 * to the listener. Each row binds strTitle and strDesc and, when strUrlImg isn't blank, an image
 * loaded with Glide.
 */
package com.alletia.mobappi.adapters.routes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.databinding.RowRouteItemBinding
import com.alletia.mobappi.datamanager.model.Route
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.visibleIf
import com.bumptech.glide.Glide

/**
 * The routes of a category, in the order the server gives (pos); a tap goes to the listener.
 */
class RoutesAdapter(private val listener: RouteListener) : RecyclerView.Adapter<RoutesAdapter.ViewHolder>() {

    private val mItems = mutableListOf<Route>()

    /**
     * Rows keep the order of the given list, and null clears it. The whole list then rebinds
     * through notifyDataSetChanged.
     */
    fun setItems(items: List<Route>?) {
        mItems.clear()
        mItems.addAll(items.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowRouteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(mItems[position])

    override fun getItemCount(): Int = mItems.size

    inner class ViewHolder(private val b: RowRouteItemBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: Route) {
            b.title.text = item.strTitle
            b.description.text = item.strDesc
            // Whether the image view shows depends on strUrlImg alone. The Glide load is passed
            // along as the block given to visibleIf.
            b.image.visibleIf(item.strUrlImg.isNotBlank()) { Glide.with(b.image).load(item.strUrlImg).into(b.image) }
            b.card.onClick { listener.onClick(item) }
        }
    }

    interface RouteListener {
        fun onClick(item: Route)
    }
}

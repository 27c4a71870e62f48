/*
 * Lists the places of a route in a RecyclerView and hands the tapped RoutePlace to the listener.
 * The rows come from mItems, which setItems fills. Each row shows the title and an address line,
 * and the image view of the shared row layout stays hidden.
 */
package com.alletia.mobappi.adapters.routes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.databinding.RowRouteItemBinding
import com.alletia.mobappi.datamanager.model.RoutePlace
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onClick

/**
 * The places of a route: title, address and city; a tap goes to the listener.
 */
class RoutePlacesAdapter(private val listener: RoutePlaceListener) : RecyclerView.Adapter<RoutePlacesAdapter.ViewHolder>() {

    private val mItems = mutableListOf<RoutePlace>()

    /**
     * A null list is treated as empty and clears the rows. The entries are copied into mItems, so
     * later changes to the caller's list don't show until setItems is called again.
     */
    fun setItems(items: List<RoutePlace>?) {
        mItems.clear()
        mItems.addAll(items.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowRouteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(mItems[position])

    override fun getItemCount(): Int = mItems.size

    inner class ViewHolder(private val b: RowRouteItemBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: RoutePlace) {
            b.title.text = item.strTitle
            // Blank parts are dropped before joining. Address A and city B give "A, B", a blank
            // city gives "A", and both blank give empty text.
            b.description.text = listOf(item.strAddress, item.strCity).filter { it.isNotBlank() }.joinToString(", ")
            b.image.gone()
            b.card.onClick { listener.onClick(item) }
        }
    }

    interface RoutePlaceListener {
        fun onClick(item: RoutePlace)
    }
}

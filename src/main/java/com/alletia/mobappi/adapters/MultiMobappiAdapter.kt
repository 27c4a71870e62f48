package com.alletia.mobappi.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.databinding.RowMultiMobappiBinding
import com.alletia.mobappi.objects.MultiMobappi
import com.alletia.skotlinextensions.getResourceIdFromName

/**
 * One row per mobappi, showing the drawable named by its drawableName. A tap reports the item and
 * its position, which is the index of its theme in the multi_screen_* arrays.
 */
class MultiMobappiAdapter(private val listener: MultiMobappiListener) :
    RecyclerView.Adapter<MultiMobappiAdapter.ViewHolder>() {

    private val mItems: MutableList<MultiMobappi> = mutableListOf()

    fun setItems(items: List<MultiMobappi>) {
        mItems.clear()
        mItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val b = RowMultiMobappiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(b)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mItems[position], position)
    }

    override fun getItemCount(): Int = mItems.size

    inner class ViewHolder(val b: RowMultiMobappiBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: MultiMobappi, position: Int) {
            // A name that matches no drawable leaves the image empty.
            val image = b.root.context.getResourceIdFromName(item.drawableName, "drawable")
            if (image != null) b.image.setImageResource(image) else b.image.setImageDrawable(null)
            b.root.setOnClickListener { listener.onClick(item, position) }
        }
    }

    interface MultiMobappiListener {
        fun onClick(item: MultiMobappi, index: Int)
    }
}

/*
 * Pages through a list of image URLs and loads each one into a photo view, with zooming switched
 * on or off by the zoomable flag. A tap on a page calls listener with that page's position. The
 * adapter never modifies items after construction.
 */
package com.alletia.mobappi.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.databinding.PhotoBinding
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.onClick

class ImagePagerAdapter(
    val items: List<String>,
    val zoomable: Boolean = true,
    val listener: (position: Int) -> Unit
) : RecyclerView.Adapter<ImagePagerAdapter.ImageViewholder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewholder {
        val b = PhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewholder(b)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ImageViewholder, position: Int) {
        holder.bind(items[position], position)
    }


    inner class ImageViewholder(val b: PhotoBinding) : RecyclerView.ViewHolder(b.root) {

        fun bind(item: String, position: Int) {

            b.photo.loadUrl(item)

            b.photo.setZoomable(zoomable)

            // The position captured at bind time is passed on; it matches the page because the
            // list does not change after construction.
            b.root.onClick {
                listener(position)
            }
        }
    }


}

/*
 * Shows places in a RecyclerView, one row per PlaceDetailResponse, with title, city, address and,
 * once userLocation is set, the distance to each place. Assigning items diffs the old list against
 * the new one, matching rows by id and redrawing a matched row only when one of five text fields
 * changed. Setting userLocation redraws every row instead. Each row hands taps on mail, phone,
 * web, location and the row itself to the callbacks given to the constructor.
 */
package com.alletia.mobappi.adapters.places

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.alletia.mobappi.databinding.RowPlaceDetailBinding
import com.alletia.mobappi.datamanager.model.PlaceDetailResponse
import com.alletia.mobappi.objects.distance
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.visible

class PlacesAdapter(
    private val onMailClick: (String) -> Unit,
    private val onPhoneClick: (String) -> Unit,
    private val onWebclick: (String) -> Unit,
    private val onLocationClick: (Double, Double) -> Unit,
    private val onItemClick: (PlaceDetailResponse) -> Unit
) :
    RecyclerView.Adapter<PlacesAdapter.ViewHolder>() {

    var userLocation: LatLng? = null
        set(value) {
            field = value
            // Every row's distance depends on this value, so the whole list is rebound rather than
            // diffed.
            notifyDataSetChanged()
        }

    private val mItems = mutableListOf<PlaceDetailResponse>()

    var items: List<PlaceDetailResponse>
        get() = mItems
        set(value) {
            // The diff has to run before mItems is cleared, because the callback reads mItems as
            // its old list; dispatching only after the copy keeps getItemCount in step with the
            // notified changes.
            val result = DiffUtil.calculateDiff(PlaceDetailResponseDiffCallback(mItems, value))
            mItems.clear()
            // mItems keeps its own element list, so the adapter does not hold on to the caller's
            // list object.
            mItems.addAll(value)
            result.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = RowPlaceDetailBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    inner class PlaceDetailResponseDiffCallback(
        private val oldList: List<PlaceDetailResponse>,
        private val newList: List<PlaceDetailResponse>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.id == new.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Only title, URL, address, city and strCP are compared, so a change limited to
            // coordinates, mail or phone does not redraw the row through the diff.
            return old.strTitle == new.strTitle
                    && old.strUrl == new.strUrl
                    && old.strAddress == new.strAddress
                    && old.strCity == new.strCity
                    && old.strCP == new.strCP
        }
    }

    inner class ViewHolder(val b: RowPlaceDetailBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: PlaceDetailResponse) {
            val pos = LatLng(item.lat, item.lon)

            b.title.text = item.strTitle
            b.city.text = item.strCity
            b.address.text = item.strAddress

            userLocation?.also {
                // distance() gives metres: two decimals of km in the default locale, e.g. 3141.59 m becomes "3.14 Km".
                b.distance.text = "%.2f Km".format(pos.distance(it) / 1000)
            }

            // Both branches set visibility because holders are reused across items; only the first
            // mail entry is ever passed to the callback.
            if (item.arrayMail.isNotEmpty()) {
                b.mail.apply {
                    visible()
                    onClick { onMailClick(item.arrayMail[0].strMail) }
                }
            } else
                b.mail.gone()

            // As with mail, only the first phone entry is used, and an empty list hides the
            // button.
            if (item.arrayPhone.isNotEmpty()) {
                b.phone.apply {
                    visible()
                    onClick { onPhoneClick(item.arrayPhone[0].strPhone) }
                }
            } else
                b.phone.gone()

            // An empty URL hides the web button, so onWebclick is never called with an empty
            // string from this row.
            if (item.strUrl.isNotEmpty()) {
                b.web.apply {
                    visible()
                    onClick { onWebclick(item.strUrl) }
                }
            } else b.web.gone()

            // The location and row taps are wired for every item, whatever its fields hold.
            b.location.onClick {
                onLocationClick(item.lat, item.lon)
            }

            b.root.onClick { onItemClick(item) }
        }

    }

    /**
     * This reads through items, which returns mItems, so positions match the list from the latest
     * diff.
     */
    private fun getItem(position: Int) = items[position]

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface PlaceDetailResponseListener {
        fun onClick(item: PlaceDetailResponse)
    }
}

/*
 * Lists events as cards showing title, subtitle, a weekday-and-day label (with the month name when
 * showMonth is set), time, place and an optional category. The items setter diffs the new list
 * against the held one before replacing it, matching rows by id. Taps go to the EventListener: the
 * calendar button calls addToCalendar, and the card calls openEvent when isEvent is set or
 * openSession with the raw strDate otherwise.
 */
package com.alletia.mobappi.adapters.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.databinding.EventItemBinding
import com.alletia.mobappi.objects.events.SEvent
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.changeDateFormat
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.visible

class EventAdapter(
    val showMonth: Boolean = false,
    val isEvent: Boolean = true,
    private val listener: EventListener
) :
    RecyclerView.Adapter<EventAdapter.ViewHolder>() {

    private val mItems: MutableList<SEvent> = mutableListOf()

    inner class SEventDiffCallback(private val oldList: List<SEvent>, private val newList: List<SEvent>) :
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

        // A row is rebound only when one of these five fields differs; no other field is compared.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].strTitle == newList[newItemPosition].strTitle &&
                    oldList[oldItemPosition].strDate == newList[newItemPosition].strDate &&
                    oldList[oldItemPosition].strPlace == newList[newItemPosition].strPlace &&
                    oldList[oldItemPosition].strSubtitle == newList[newItemPosition].strSubtitle &&
                    oldList[oldItemPosition].catid == newList[newItemPosition].catid
        }
    }

    interface EventListener {
        fun addToCalendar(item: SEvent)
        fun openEvent(item: SEvent)
        /**
         * Receives the event's date string unchanged, the same string the binder parses with
         * yyyyMMddHHmmssZ.
         */
        fun openSession(date: String)
    }

    var items: List<SEvent>
        get() = mItems
        set(items) {
            // Computed before the clear because the callback reads mItems directly.
            val diffResult = DiffUtil.calculateDiff(SEventDiffCallback(mItems, items))
            mItems.clear()
            mItems.addAll(items)
            diffResult.dispatchUpdatesTo(this)
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: EventItemBinding = EventItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private fun getItem(position: Int): SEvent {
        return items[position]
    }

    inner class ViewHolder(val b: EventItemBinding) : RecyclerView.ViewHolder(b.root) {

        fun bind(item: SEvent) {
            b.title.text = item.strTitle
            b.subtitle.text = item.strSubtitle
            if (showMonth) {
                // strDate is read as yyyyMMddHHmmssZ; the output has the full weekday, the
                // two-digit day and, in this branch only, the stand-alone month name.
                b.dayTv.text =
                    item.strDate.changeDateFormat("yyyyMMddHHmmssZ", "EEEE dd LLLL").capitalizeFirst()
            } else {
                b.dayTv.text = item.strDate.changeDateFormat("yyyyMMddHHmmssZ", "EEEE dd").capitalizeFirst()
            }
            b.hourTv.text = item.strDate.changeDateFormat("yyyyMMddHHmmssZ", "HH:mm")
            b.placeTv.text = item.strPlace

            // Listeners are set on every bind, so a recycled holder always acts on the item it
            // currently shows.
            b.addToCalendar.onClick { listener.addToCalendar(item) }

            // An empty category hides the view with gone, so it takes no layout space; the else
            // branch is needed because a recycled view may still be visible from an earlier item.
            if (item.strCategory.isNotEmpty()) {
                b.category.text = item.strCategory
                b.category.visible()
            } else {
                b.category.gone()
            }

            b.card.setOnClickListener {
                if (isEvent) {
                    listener.openEvent(item)
                } else {
                    listener.openSession(item.strDate)
                }
            }
        }
    }
}

/*
 * Backs a RecyclerView calendar of DayEvent cells with single selection. Assigning items diffs and
 * replaces the backing list, selectToday marks the cell whose day matches the device's current day
 * of month, and a tap moves the selection. The selected index lives in currentSelected and the
 * per-cell flag in DayEvent.isSelected; both change together so only the old and new cells need
 * rebinding.
 */
package com.alletia.mobappi.adapters.events

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.CalendarDayItemBinding
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.events.DayEvent
import com.alletia.skotlinextensions.invisible
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.visibleIf
import java.util.Calendar

class CalendarDayAdapter(private val onClick: (DayEvent) -> Unit) : RecyclerView.Adapter<CalendarDayAdapter.ViewHolder>() {
    private val mItems: MutableList<DayEvent> = mutableListOf()
    /**
     * Index into items of the selected cell; it starts at 0 whether or not that cell is flagged,
     * and the click handler clears the flag at this index before selecting another.
     */
    private var currentSelected = 0

    var items: List<DayEvent>
        get() = mItems
        set(items) {
            // Computed before mItems is cleared because the callback reads mItems as the old list.
            val result = DiffUtil.calculateDiff(IntegerDiffCallback(mItems, items))
            mItems.clear()
            mItems.addAll(items)
            result.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CalendarDayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): DayEvent {
        return items[position]
    }

    /**
     * Flags every cell whose day equals today's day of month and keeps the last such index; for
     * example on the 14th, a cell holding day 14 at index 16 is flagged and currentSelected
     * becomes 16. Flags set earlier are not cleared here, and with no match currentSelected keeps
     * its value.
     */
    fun selectToday() {
        (0 until items.size).forEach { index ->
            if (items[index].day == Calendar.getInstance()[Calendar.DAY_OF_MONTH]) {
                items[index].isSelected = true
                currentSelected = index
            }
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val b: CalendarDayItemBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: DayEvent) {
            // A day of 0 is a filler cell and shows a single space instead of a number.
            b.day.text = if (item.day != 0) item.day.toString() else {
                b.indicator.invisible()
                " "
            }
            if (item.isSelected) {
                b.selection.visible()
                // Context.getColor exists only from API 23; older versions read the color through
                // Resources.getColor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    b.day.setTextColor(MobappiApplication.app.getColor(R.color.white))
                } else {
                    b.day.setTextColor(MobappiApplication.app.resources.getColor(R.color.white))
                }
            } else {
                b.selection.invisible()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    b.day.setTextColor(MobappiApplication.app.getColor(R.color.colorPrimaryDark))
                } else {
                    b.day.setTextColor(MobappiApplication.app.resources.getColor(R.color.colorPrimaryDark))
                }
            }
            b.indicator.visibleIf(item.hasEvents, View.INVISIBLE)
            b.root.setOnClickListener {
                // The old cell is deselected before the index moves, then both positions are
                // notified; with cell 5 selected, tapping cell 9 clears 5, sets currentSelected to
                // 9 and rebinds only rows 5 and 9. layoutPosition is read at click time, not
                // captured at bind time.
                items[currentSelected].isSelected = false
                val previousSelected = currentSelected
                currentSelected = layoutPosition
                item.isSelected = true
                onClick(item)
                notifyItemChanged(previousSelected)
                notifyItemChanged(currentSelected)
            }
        }
    }

    /**
     * Cells are the same entry when the DayEvent objects compare equal, and their contents match
     * when day and hasEvents agree; isSelected is not compared, so a selection change alone does
     * not produce an update.
     */
    inner class IntegerDiffCallback(private val oldList: List<DayEvent>, private val newList: List<DayEvent>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].day == newList[newItemPosition].day && oldList[oldItemPosition].hasEvents == newList[newItemPosition].hasEvents
        }
    }
}

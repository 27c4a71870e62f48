/*
 * Shows one calendar month per page. For each MonthYear it builds a grid of DayEvent cells:
 * leading blanks so the week starts on Monday, then one cell per day, flagged when an event falls
 * on it. That grid goes to a nested CalendarDayAdapter. A day tap reports the day and its
 * MonthYear through onClick, then asks the pages on either side to rebind, and firstTime lets
 * selectToday run on only one bind.
 */
package com.alletia.mobappi.adapters.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.CalendarMonthItemBinding
import com.alletia.mobappi.objects.events.DayEvent
import com.alletia.mobappi.objects.events.MonthYear
import com.alletia.mobappi.objects.events.SEvent
import com.alletia.skotlinextensions.toDate
import java.util.Calendar

class CalendarPagerAdapter(private val onClick: (dayNumber: Int, monthYear: MonthYear) -> Unit) :
    RecyclerView.Adapter<CalendarPagerAdapter.ViewHolder>() {

    private val mItems: MutableList<MonthYear> = mutableListOf()
    /**
     * Cleared after the first selectToday call and never set back, so today is auto-selected at
     * most once per adapter instance.
     */
    private var firstTime = true

    inner class MonthYearDiffCallback(private val oldList: List<MonthYear>, private val newList: List<MonthYear>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].year == newList[newItemPosition].year &&
                    oldList[oldItemPosition].month == newList[newItemPosition].month
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Only the event count is compared, so a month whose events change but keep the same
            // count is not rebound.
            return oldList[oldItemPosition].year == newList[newItemPosition].year &&
                    oldList[oldItemPosition].month == newList[newItemPosition].month &&
                    newList[newItemPosition].events.size == oldList[oldItemPosition].events.size
        }
    }

    var items: List<MonthYear>
        get() = mItems
        set(items) {
            // The callback holds mItems itself, so the diff must run before the clear below, or
            // the old list would look empty and every page would be reported as inserted.
            val diffResult = DiffUtil.calculateDiff(MonthYearDiffCallback(mItems, items))
            mItems.clear()
            mItems.addAll(items)
            diffResult.dispatchUpdatesTo(this)
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: CalendarMonthItemBinding = CalendarMonthItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItemViewType(position)
        holder.bind(getItem(position))
    }

    private fun getItem(position: Int): MonthYear {
        return items[position]
    }

    inner class ViewHolder(val b: CalendarMonthItemBinding) : RecyclerView.ViewHolder(b.root) {

        lateinit var mAdapter: CalendarDayAdapter

        fun bind(item: MonthYear) {

            val tempDate = Calendar.getInstance()
            tempDate.set(Calendar.MONTH, item.month)
            tempDate.set(Calendar.YEAR, item.year)
            tempDate.set(Calendar.DAY_OF_MONTH, 1)
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so firstDay is 0 for Sunday and 1 for
            // Monday.
            val firstDay = tempDate.get(Calendar.DAY_OF_WEEK) - 1
            val thisMonth = tempDate.getActualMaximum(Calendar.DAY_OF_MONTH)
            val thisMonthDays = mutableListOf<DayEvent>()
            // Weeks start on Monday: pad with empty cells before the first day of the month
            val firstDayAdjusted = if (firstDay == 0) 7 else firstDay
            // Example: a month starting on Wednesday gives firstDay 3 and two blank cells, one
            // starting on Sunday becomes 7 and gets six, and one starting on Monday gets none.
            for (i in 1..firstDayAdjusted - 1) {
                thisMonthDays.add(DayEvent(0))
            }
            for (i in 1..thisMonth) {
                var thisDate: SEvent? = null
                // Each event's strDate is parsed into the reused tempDate, and only its day of
                // month is compared, not its month or year; the first matching event marks the
                // day.
                for (event in item.events) {
                    tempDate.time =
                        event.strDate.toDate(arrayOf("yyyyMMddHHmmssZ", "yyyyMMddHHmmss"))
                    if (i == tempDate.get(Calendar.DAY_OF_MONTH)) {
                        thisDate = event
                        break
                    }
                }
                thisMonthDays.add(DayEvent(i, thisDate != null))
            }

            mAdapter = CalendarDayAdapter {
                onClick(it.day, item)
                // Rebinding the neighbouring pages runs bind again for them, which gives them
                // fresh day adapters.
                notifyItemChanged(layoutPosition + 1)
                notifyItemChanged(layoutPosition - 1)
            }
            val nowDate = Calendar.getInstance()
            mAdapter.items = thisMonthDays
            b.calendarView.adapter = mAdapter
            // At this point tempDate holds the date last parsed in the event loop, or the first of
            // the month when no event was parsed.
            if (firstTime &&
                tempDate.get(Calendar.MONTH) == nowDate.get(Calendar.MONTH) &&
                tempDate.get(Calendar.YEAR) == nowDate.get(Calendar.YEAR)
            ) {
                mAdapter.selectToday()
                firstTime = false
            }
        }
    }
}

// Stand-in for com.akexorcist.snaptimepicker (snap-time-picker, not served by any registry here): a
// time picker dialog with an hour and a minute wheel limited to the selectable range, opening on
// the preselected time and handing the picked time to the listener when confirmed.
package com.akexorcist.snaptimepicker

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A time of day; an end of range left null means the end of the day (23:59). */
class TimeValue(val hour: Int, val minute: Int)

class TimeRange(val start: TimeValue, val end: TimeValue?)

class SnapTimePickerDialog : DialogFragment() {
    private var title: String? = null
    private var range = TimeRange(TimeValue(0, 0), null)
    private var preselected: TimeValue? = null
    private var listener: ((hour: Int, minute: Int) -> Unit)? = null

    fun setListener(listener: (hour: Int, minute: Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val start = range.start
        val end = range.end ?: TimeValue(23, 59)
        val hours = NumberPicker(context)
        val minutes = NumberPicker(context)
        hours.minValue = start.hour
        hours.maxValue = end.hour
        hours.setFormatter { "%02d".format(it) }
        minutes.setFormatter { "%02d".format(it) }
        // The minute wheel only offers the minutes of the chosen hour that lie inside the range.
        fun limitMinutes(hour: Int) {
            minutes.minValue = if (hour == start.hour) start.minute else 0
            minutes.maxValue = if (hour == end.hour) end.minute else 59
        }
        val first = preselected ?: start
        hours.value = first.hour.coerceIn(start.hour, end.hour)
        limitMinutes(hours.value)
        minutes.value = first.minute.coerceIn(minutes.minValue, minutes.maxValue)
        hours.setOnValueChangedListener { _, _, hour -> limitMinutes(hour) }
        val wheels = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            addView(hours)
            addView(minutes)
        }
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setView(wheels)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.invoke(hours.value, minutes.value) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    class Builder {
        private val dialog = SnapTimePickerDialog()

        fun setTitle(title: String) = apply { dialog.title = title }

        fun setSelectableTimeRange(range: TimeRange) = apply { dialog.range = range }

        fun setPreselectedTime(time: TimeValue) = apply { dialog.preselected = time }

        fun build(): SnapTimePickerDialog = dialog
    }
}

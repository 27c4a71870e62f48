/*
 * Toggles a day in the caller's list, edited in place: a day already present is removed, otherwise
 * it is appended.
 */
package com.alletia.scomposecomponents.components

import com.alletia.scomposecomponents.helpers.Day

internal class DayToggle(private val selectedDays: MutableList<Day>) :
    (Day) -> Unit {
    override fun invoke(day: Day) {
        if (selectedDays.contains(day)) {
            selectedDays.remove(day)
        } else {
            selectedDays.add(day)
        }
    }
}

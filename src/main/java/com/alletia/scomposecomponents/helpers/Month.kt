/*
 * Holds a calendar month as a mutable month/year pair, with month meant to be 1 to 12. It offers
 * stepping, arithmetic, ordering, a java.util.Date and the list of its Day values. getPrevious,
 * getNext and add carry over into the year at the boundaries. before and after are strict, so
 * compareTo returns 0 only for an equal month and year.
 */
package com.alletia.scomposecomponents.helpers

import java.util.Calendar
import java.util.Date
import org.threeten.bp.YearMonth

data class Month(var month: Int, var year: Int) : Comparable<Month> {

    companion object {
        fun getCurrentMonth(): Month = Date().toMonth()
    }

    fun getPrevious() = if (month == 1) Month(12, year - 1) else Month(month - 1, year)
    fun getNext() = if (month == 12) Month(1, year + 1) else Month(month + 1, year)
    val firstDay get() = Day(1, month, year)
    val lastDay get() = Day(getDaysOfMonth(), month, year)
    fun getDaysOfMonth(): Int = YearMonth.of(year, month).lengthOfMonth()

    /**
     * Carries whole years until month lands in 1..12, e.g. Month(11, 2020).add(15) gives 26, then
     * 14/2021, then 2/2022; negative counts borrow, so Month(1, 2020).add(-1) gives 0, then
     * 12/2019.
     */
    fun add(months: Int): Month {
        val newMonth = Month(month + months, year)
        while (newMonth.month > 12) {
            ++newMonth.year
            newMonth.month -= 12
        }
        while (newMonth.month <= 0) {
            --newMonth.year
            newMonth.month += 12
        }
        return newMonth
    }

    fun subtract(months: Int): Month = add(months * -1)

    val date: Date get() {
        val calendar = Calendar.getInstance()
        // Start at day 1 so a short month can't roll over into the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // Calendar months are zero-based, so month 1 becomes 0; fields left unset, such as the
        // time of day, keep the current instant's values.
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.YEAR, year)
        return calendar.time
    }

    fun getDays(): List<Day> {
        val days = getDaysOfMonth()
        val daysList = ArrayList<Day>()
        (1..days).forEach {
            daysList.add(Day(it, month, year))
        }
        return daysList
    }

    /**
     * Negates "later or equal", so it is true only for a strictly earlier month.
     */
    fun before(otherMonth: Month): Boolean {
        return (
            year > otherMonth.year ||
                (year == otherMonth.year && month >= otherMonth.month)
            ).not()
    }

    fun after(otherMonth: Month): Boolean {
        return (
            year < otherMonth.year ||
                (year == otherMonth.year && month <= otherMonth.month)
            ).not()
    }

    /**
     * Applies the lambda to a fresh Month, leaving this one unchanged.
     */
    fun copy(changes: Month.() -> Unit = {}): Month {
        val result = Month(month, year)
        result.changes()
        return result
    }

    fun between(startDate: Month, endDate: Month): Boolean {
        return (this == startDate || this == endDate) || (before(endDate) && after(startDate))
    }

    /**
     * Puts both months on one scale of year*12+month, e.g. 3/2021 since 11/2020 gives 24255 -
     * 24251 = 4.
     */
    fun monthsSince(other: Month): Int = year * 12 + month - (other.year * 12 + other.month)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as Month
        if (month != other.month) {
            return false
        }
        return year == other.year
    }

    override fun hashCode(): Int {
        var result = month
        result = 31 * result + year
        return result
    }

    override fun compareTo(other: Month): Int {
        return when {
            before(other) -> -1
            after(other) -> 1
            else -> 0
        }
    }

    override fun toString(): String {
        return "$month/$year"
    }
}

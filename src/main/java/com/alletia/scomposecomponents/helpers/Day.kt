/*
 * Day is a mutable calendar date with a 1-based month, used for stepping, range checks and
 * ordering without going through java.util.Calendar. previous and next rely on Month for month
 * lengths and rollover. before and after define the order that compareTo, between and daysBetween
 * build on.
 */
package com.alletia.scomposecomponents.helpers

import java.util.Calendar
import java.util.Date

data class Day (
    var day: Int,
    var month: Int, // 1 to 12
    var year: Int,
): Comparable<Day> {
    companion object {
        fun getCurrentDay(): Day = Date().toDay()

        /**
         * Both ends are included and each step uses next, so 30 Jan to 2 Feb yields four days
         * across the month change. A start after the end gives an empty list.
         */
        fun daysBetween(startDate: Date, endDate: Date): List<Day> {
            var current = startDate.toDay()
            val end = endDate.toDay()

            val dates = mutableListOf<Day>()
            while (!current.after(end)) {
                dates.add(current)
                current = current.next
            }
            return dates
        }
    }

    val monthObject get() = Month(month, year)

    /**
     * On the first of a month it moves to the month returned by getPrevious and uses that month's
     * day count as the day, so 1/3 becomes the last day of the month before.
     */
    val previous get(): Day {
        val previous = if (day == 1) {
            monthObject.getPrevious().let {
                Day(day = it.getDaysOfMonth(), month = it.month, year = it.year)
            }
        } else {
            Day(day = day - 1, month = month, year = year)
        }
        return previous
    }

    val next get(): Day  {
        val next = if (day == monthObject.getDaysOfMonth()) {
            monthObject.getNext().let {
                Day(day = 1, month = it.month, year = it.year)
            }
        } else {
            Day(day = day + 1, month = month, year = year)
        }
        return next
    }

    /**
     * Calendar.getInstance starts from the current moment, so the result keeps the time of day at
     * which it is called. Only day, month (shifted back to 0-based) and year are set.
     */
    fun getDate(): Date {
        val cal = Calendar.getInstance()
        cal.set(Calendar.DAY_OF_MONTH, day)
        cal.set(Calendar.MONTH, month - 1)
        cal.set(Calendar.YEAR, year)
        return cal.time
    }

    /**
     * Compares year, then month, then day, and is strict: 31/12/2023 is before 1/1/2024 on the
     * year alone, and a Day is never before itself.
     */
    fun before(otherDay: Day): Boolean {
        return year <= otherDay.year && (
            year < otherDay.year || (
                month <= otherDay.month && (
                    month < otherDay.month || day < otherDay.day
                )
            )
        )
    }

    fun after(otherDay: Day): Boolean {
        return year > otherDay.year || (
            (year >= otherDay.year) && (
                month > otherDay.month || (
                    (month >= otherDay.month) && (
                        day > otherDay.day
                    )
                )
            )
        )
    }

    /**
     * This overload applies the lambda to a fresh Day rather than to the receiver, so changing its
     * vars there leaves the receiver untouched.
     */
    fun copy(changes: Day.() -> Unit = {}): Day {
        return Day(day, month, year).apply(changes)
    }

    /**
     * Inclusive on both ends. If the start is later than the end, only those two days match.
     */
    fun between(startDate: Day, endDate: Day): Boolean {
        return this == startDate || this == endDate || (this.before(endDate) && this.after(startDate))
    }

    fun inMonth(month: Month) = this.between(month.firstDay, month.lastDay)

    fun sameDay(otherDay: Day): Boolean = this.day == otherDay.day && this.month == otherDay.month && this.year == otherDay.year

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Day

        if (day != other.day) return false
        if (month != other.month) return false
        return year == other.year
    }

    /**
     * Uses the same three fields as equals, so equal Days always hash alike.
     */
    override fun hashCode(): Int {
        var result = day
        result = result * 31 + month
        result = result * 31 + year
        return result
    }

    /**
     * Returns 0 only when neither before nor after holds, which means all three fields match; this
     * agrees with equals.
     */
    override fun compareTo(other: Day): Int {
        return if (this.before(other)) -1 else if (this.after(other)) 1 else 0
    }

    /**
     * Fields are not zero-padded, so 5 March 2024 prints as 5/3/2024.
     */
    override fun toString(): String {
        return "$day/$month/$year"
    }
}

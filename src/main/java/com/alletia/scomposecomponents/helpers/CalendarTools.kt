/*
 * Extension functions that turn java.util.Date values into the Day and Month value types and
 * compare dates against them. They also map ISO weekdays to java.util.Calendar day constants.
 */
package com.alletia.scomposecomponents.helpers

import androidx.compose.ui.graphics.Color
import com.alletia.skotlinextensions.dayOfMonthInt
import com.alletia.skotlinextensions.monthInt
import com.alletia.skotlinextensions.yearInt
import org.threeten.bp.DayOfWeek
import java.util.Calendar
import java.util.Date

// utils to compare & transform Day and Month objects

fun Date.toDay(): Day = Day(day = dayOfMonthInt, month = monthInt + 1, year = yearInt)
/**
 * Adds 1 to monthInt so the result uses the 1 to 12 month range that Day documents; Day.getDate
 * subtracts the 1 again.
 */
fun Date.toMonth(): Month = Month(month = monthInt + 1, year = yearInt)
fun List<Date>.getDays(): List<Day> = this.map { it.toDay() }
fun List<Date>.getMonths(): List<Month> = this.map { it.toMonth() }

fun Date.sameDay(day: Day): Boolean = this.dayOfMonthInt == day.day && monthInt + 1 == day.month && yearInt == day.year
fun Date.sameMonth(month: Month): Boolean = this.monthInt + 1 == month.month && yearInt == month.year

fun List<Day>.anyInMonth(month: Month) = this.any { it.inMonth(month) }
/**
 * Returns the color of each pair whose day list contains the day, in list order. contains relies
 * on Day.equals, so any Day with the same three fields matches.
 */
fun List<Pair<Color, List<Day>>>.colorsFor(day: Day): List<Color> = this.filter { it.second.contains(day) }.map { it.first }

// maps an ISO day of week (1 = Monday) to the matching java.util.Calendar constant
fun DayOfWeek.toCalendarDayOfWeek() = when (value) {
    1 -> Calendar.MONDAY
    2 -> Calendar.TUESDAY
    3 -> Calendar.WEDNESDAY
    4 -> Calendar.THURSDAY
    5 -> Calendar.FRIDAY
    6 -> Calendar.SATURDAY
    else -> Calendar.SUNDAY
}

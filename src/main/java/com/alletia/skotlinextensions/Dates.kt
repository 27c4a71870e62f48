package com.alletia.skotlinextensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Parses the string with [format]; null when it is null, empty or does not parse. With [fromGmt]
 * the string is read as GMT time instead of local time.
 */
fun String?.toDate(format: String, fromGmt: Boolean = false): Date? {
    if (this.isNullOrEmpty()) return null
    return try {
        SimpleDateFormat(format, Locale.getDefault()).apply {
            if (fromGmt) timeZone = TimeZone.getTimeZone("GMT")
        }.parse(this)
    } catch (e: Exception) {
        null
    }
}

/**
 * Parses with the first of [formats] that fits.
 */
fun String?.toDate(formats: Array<String>): Date? = formats.firstNotNullOfOrNull { toDate(it) }

/**
 * Formats the date with [pattern]; a null date gives an empty string.
 */
fun Date?.toString(pattern: String, locale: Locale = Locale.getDefault()): String =
    this?.let { SimpleDateFormat(pattern, locale).format(it) } ?: ""

private val Date.calendar: Calendar
    get() = Calendar.getInstance().also { it.time = this }

val Date.dayOfMonthInt: Int
    get() = calendar.get(Calendar.DAY_OF_MONTH)

/**
 * 0-based, as in [Calendar.MONTH].
 */
val Date.monthInt: Int
    get() = calendar.get(Calendar.MONTH)

val Date.yearInt: Int
    get() = calendar.get(Calendar.YEAR)

fun Date.sameMonth(other: Date): Boolean = monthInt == other.monthInt && yearInt == other.yearInt

fun Date.sameDay(other: Date): Boolean = dayOfMonthInt == other.dayOfMonthInt && sameMonth(other)

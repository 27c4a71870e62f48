// Part of the backend stand-in (see StubBackend): small helpers the module handlers share to read
// their stored data and page their lists.
package com.alletia.mobappi.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit

fun JsonArray?.objects(): List<JsonObject> = this?.map { it.asJsonObject } ?: listOf()

fun JsonObject.int(name: String): Int = get(name)?.takeUnless { it.isJsonNull }?.asInt ?: 0

fun JsonObject.str(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString ?: ""

/** The `size` items of page `page` (0 first), as the app's paged lists ask for them. */
fun <T> List<T>.page(page: Int, size: Int): List<T> =
    if (size <= 0 || page < 0) listOf() else drop(page * size).take(size)

fun jsonArray(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

/**
 * A copy of stored data in which every string starting with "img/" (a picture that ImageHandler
 * serves) becomes a full URL on this server.
 */
fun withImages(element: JsonElement, baseUrl: String): JsonElement = when {
    element.isJsonObject -> JsonObject().apply {
        element.asJsonObject.entrySet().forEach { (name, value) -> add(name, withImages(value, baseUrl)) }
    }
    element.isJsonArray -> jsonArray(element.asJsonArray.map { withImages(it, baseUrl) })
    element.isJsonPrimitive && element.asJsonPrimitive.isString && element.asString.startsWith("img/") ->
        JsonPrimitive(baseUrl + element.asString)
    else -> element
}

/** The day that the stand-in serves its dated data for: the day it first reads them, kept for the whole run. */
val servedDay: LocalDate by lazy { LocalDate.now() }

/**
 * Stored data that is written for one day, its "asOf" (yyyyMMdd), is served as if written on the day it is read (the
 * server's start, [servedDay]): every date under a name holding "Date" (yyyyMMddHHmmss or yyyy-MM-dd HH:mm:ss) moves by the whole
 * days from asOf to today, or, with "shiftBy": "months", by the whole months from asOf's month to today's (the day in
 * the month stays, or becomes the month's last). asOf and shiftBy are left out of what is served.
 */
fun asOfToday(data: JsonElement): JsonElement {
    val root = data as? JsonObject ?: return data
    val asOf = LocalDate.parse(root.remove("asOf")?.asString ?: return data, DateTimeFormatter.BASIC_ISO_DATE)
    val today = servedDay
    val shift: (LocalDateTime) -> LocalDateTime = if (root.remove("shiftBy")?.asString == "months") {
        { it.plusMonths(ChronoUnit.MONTHS.between(YearMonth.from(asOf), YearMonth.from(today))) }
    } else {
        { it.plusDays(ChronoUnit.DAYS.between(asOf, today)) }
    }
    return shifted(root, shift, "")
}

private val dateForms = listOf("yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss").map { DateTimeFormatter.ofPattern(it) }

private fun shifted(element: JsonElement, shift: (LocalDateTime) -> LocalDateTime, name: String): JsonElement = when {
    element.isJsonObject -> JsonObject().apply {
        element.asJsonObject.entrySet().forEach { (key, value) -> add(key, shifted(value, shift, key)) }
    }
    element.isJsonArray -> jsonArray(element.asJsonArray.map { shifted(it, shift, name) })
    "Date" in name && element.isJsonPrimitive && element.asJsonPrimitive.isString -> dateForms.firstNotNullOfOrNull { form ->
        try {
            JsonPrimitive(shift(LocalDateTime.parse(element.asString, form)).format(form))
        } catch (e: DateTimeParseException) {
            null
        }
    } ?: element
    else -> element
}

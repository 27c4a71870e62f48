// Part of the backend stand-in (see StubBackend): small helpers the module handlers share to read
// their stored data and page their lists.
package com.alletia.mobappi.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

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

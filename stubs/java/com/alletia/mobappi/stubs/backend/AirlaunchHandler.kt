// Part of the backend stand-in (see StubBackend): the push inbox service, both as the app's
// Airlaunch host (`airlaunch/`, the mobappi.airlaunchUrl setting) and as the ssignalconfig push host
// (`push/`, mobappi.pushUrl), from the categories and notifications stored in
// stubs/data/airlaunch.json. Only notifications whose date has come are sent: the list gives those
// after the request's strDate (lastUpdate) in the categories of strFilter ("all" or a comma list of
// category titles or ids), newest first; the count gives how many arrived after strDate. Both are
// refused to a request without a device (sdid).
package com.alletia.mobappi.stubs.backend

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date

class AirlaunchHandler(prefix: String) : StubHandler(prefix) {
    private val data = StubData.json("airlaunch.json").asJsonObject
    private val categories = data.getAsJsonArray("categories").objects()
    private val notifications = data.getAsJsonArray("notifications").objects().sortedByDescending { it.str("strDate") }

    override fun handle(request: StubRequest): Any? = when (request.path) {
        "notifications/list" -> if (request.string("sdid").isNullOrEmpty()) fail("Dispositiu desconegut.") else {
            val filter = (request.string("strFilter") ?: "all").split(",").map { it.trim() }
            val wanted = categories.filter { "all" in filter || it.str("id") in filter || it.str("strTitle") in filter }.map { it.str("id") }
            ok("arrayNotification" to withImages(jsonArray(sent(request).filter { it.str("category") in wanted }.map { notification ->
                notification.deepCopy().apply { remove("category") }
            }), request.baseUrl))
        }
        "notifications/count" ->
            if (request.string("sdid").isNullOrEmpty()) fail("Dispositiu desconegut.") else ok("total" to sent(request).size)
        // The app's Airlaunch side reads "arrayCategory" (id, strTitle); the ssignalconfig side "categories" (id, category, selected).
        "categories/list" -> if (prefix == "push/") ok("categories" to jsonArray(categories.map { category ->
            JsonObject().apply { addProperty("id", category.str("id")); addProperty("category", category.str("strTitle")); addProperty("selected", true) }
        })) else ok("arrayCategory" to jsonArray(categories))
        else -> null
    }

    /** The notifications already sent and dated after the request's strDate (all of them when it is empty). */
    private fun sent(request: StubRequest): List<JsonObject> {
        val now = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        val since = request.string("strDate") ?: ""
        return notifications.filter { it.str("strDate") <= now && it.str("strDate") > since }
    }
}

// Part of the backend stand-in (see StubBackend): the places module (`smodplaces/`), from the map
// bounds, categories and places stored in stubs/data/smodplaces.json.
package com.alletia.mobappi.stubs.backend

import com.google.gson.JsonObject

class PlacesHandler : StubHandler("smodplaces/") {
    private val data = StubData.json("smodplaces.json").asJsonObject
    private val categories = data.getAsJsonArray("categories").objects().sortedBy { it.int("order") }
    private val places = data.getAsJsonArray("places").objects()

    override fun handle(request: StubRequest): Any? = when (request.path) {
        "config" -> ok("categories" to withImages(jsonArray(categories), request.baseUrl)).apply {
            withImages(data.getAsJsonObject("config"), request.baseUrl).asJsonObject.entrySet().forEach { (name, value) -> add(name, value) }
        }
        "categories/list" -> ok("total" to categories.size, "array" to withImages(jsonArray(categories), request.baseUrl))
        // catid 0 asks for every place; the map asks once and filters by category itself.
        "places/list" -> {
            val catid = request.int("catid") ?: 0
            val found = places.filter { catid == 0 || it.int("catid") == catid }.sortedBy { it.str("strTitle") }.map { place ->
                JsonObject().apply { listOf("id", "catid", "lat", "lon", "strAddress", "strCity", "strTitle").forEach { add(it, place.get(it)) } }
            }
            ok("total" to found.size, "array" to jsonArray(found))
        }
        "places/detail" -> places.firstOrNull { it.int("id") == request.int("pid") }?.let { place ->
            ok("catId" to place.int("catid")).apply { place.entrySet().forEach { (name, value) -> if (name != "catid") add(name, value) } }
        } ?: fail("Aquest lloc no existeix")
        else -> null
    }
}

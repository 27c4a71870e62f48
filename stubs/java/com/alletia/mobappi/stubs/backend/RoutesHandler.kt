// Part of the backend stand-in (see StubBackend): the routes module (`smodroutes/`), from the
// categories, routes (with their track) and route places stored in stubs/data/smodroutes.json.
// It also serves each route's KML (`kml/<route>.kml`: the track as a LineString and the route's
// places as Points) and the audio guides the places name (`audio/<name>.wav`, a short tone each).
package com.alletia.mobappi.stubs.backend

import com.google.gson.JsonObject

class RoutesHandler : StubHandler("smodroutes/") {
    private val data = StubData.json("smodroutes.json").asJsonObject
    private val categories = data.getAsJsonArray("categories").objects().sortedBy { it.int("order") }
    private val routes = data.getAsJsonArray("routes").objects().sortedBy { it.int("pos") }
    private val places = data.getAsJsonArray("places").objects().sortedBy { it.int("order") }

    override fun handle(request: StubRequest): Any? {
        val path = request.path
        return when {
            path == "config" -> ok().apply {
                withImages(data.getAsJsonObject("config"), request.baseUrl).asJsonObject.entrySet().forEach { (name, value) -> add(name, value) }
            }
            // catid is the parent category: 0 gives the top ones.
            path == "categories/list" -> {
                val found = categories.filter { it.int("idParent") == (request.int("catid") ?: 0) }
                val page = found.page(request.int("page") ?: 0, request.int("offset") ?: found.size).map { category ->
                    category.deepCopy().apply {
                        addProperty("catid", category.int("id"))
                        addProperty("hasSubcategories", categories.any { it.int("idParent") == category.int("id") })
                    }
                }
                ok("total" to found.size, "array" to withImages(jsonArray(page), request.baseUrl))
            }
            path == "routes/list" -> {
                val found = routes.filter { it.int("catid") == request.int("catid") }
                val page = found.page(request.int("page") ?: 0, request.int("offset") ?: found.size).map { route ->
                    route.deepCopy().apply {
                        remove("track")
                        addProperty("strUrlKML", "${request.handlerUrl}kml/${route.int("id")}.kml")
                    }
                }
                ok("total" to found.size, "array" to withImages(jsonArray(page), request.baseUrl))
            }
            path == "routes/places/list" -> {
                val found = places.filter { it.int("idRoute") == request.int("idRoute") }.map { place ->
                    JsonObject().apply { listOf("id", "strTitle", "strCity", "strAddress", "lat", "lon", "catid").forEach { add(it, place.get(it)) } }
                }
                ok("total" to found.size, "array" to jsonArray(found))
            }
            path == "routes/places/detail" -> places.firstOrNull { it.int("id") == request.int("pid") }?.let { place ->
                ok().apply {
                    withImages(place, request.baseUrl).asJsonObject.entrySet().forEach { (name, value) -> add(name, value) }
                    if (place.str("strUrlAudio").isNotEmpty()) addProperty("strUrlAudio", request.handlerUrl + place.str("strUrlAudio"))
                }
            } ?: fail("Aquest punt de la ruta no existeix")
            path.startsWith("kml/") -> routes.firstOrNull { "kml/${it.int("id")}.kml" == path }?.let { kml(it) }
            path.startsWith("audio/") -> places.firstOrNull { it.str("strUrlAudio") == path }?.let {
                StubReply(200, "audio/wav", toneWav(sampleRate = 8000, seconds = 3, frequency = 220.0 + (path.hashCode() and 0xFF) * 2))
            }
            else -> null
        }
    }

    private fun kml(route: JsonObject): StubReply {
        fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        val track = route.getAsJsonArray("track").joinToString(" ") { point -> point.asJsonArray.let { "${it[1].asDouble},${it[0].asDouble},0" } }
        val points = places.filter { it.int("idRoute") == route.int("id") }.joinToString("") { place ->
            "<Placemark><name>${escape(place.str("strTitle"))}</name><Point><coordinates>${place.get("lon").asDouble},${place.get("lat").asDouble},0</coordinates></Point></Placemark>\n"
        }
        val kml = """<?xml version="1.0" encoding="UTF-8"?>
<kml xmlns="http://www.opengis.net/kml/2.2"><Document><name>${escape(route.str("strTitle"))}</name>
<Placemark><name>${escape(route.str("strTitle"))}</name><LineString><coordinates>$track</coordinates></LineString></Placemark>
$points</Document></kml>
"""
        return StubReply(200, "application/vnd.google-earth.kml+xml", kml.toByteArray(Charsets.UTF_8))
    }
}

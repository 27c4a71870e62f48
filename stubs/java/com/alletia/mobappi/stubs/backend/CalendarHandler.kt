// Part of the backend stand-in (see StubBackend): the calendar module (`smodcalendar/`), from the
// sections stored in stubs/data/smodcalendar.json under their menu id (the request's idSection).
// An event has one or more sessions; the year's list holds one entry per session that starts in it.
package com.alletia.mobappi.stubs.backend

import com.google.gson.JsonObject
import java.text.SimpleDateFormat

class CalendarHandler : StubHandler("smodcalendar/") {
    private val sections = StubData.json("smodcalendar.json").asJsonObject

    override fun handle(request: StubRequest): Any? {
        if (request.path !in listOf("calendar/event/list", "categories/list", "detail")) return null
        val section = sections.getAsJsonObject(request.int("idSection")?.toString() ?: "")
            ?: return fail("Secció d'agenda desconeguda")
        val categories = section.getAsJsonArray("categories").objects().sortedBy { it.int("order") }
        val events = section.getAsJsonArray("events").objects()
        return when (request.path) {
            "calendar/event/list" -> {
                val year = (request.int("year") ?: 0).toString()
                val catid = request.int("catid") ?: 0
                val list = events.filter { catid == 0 || it.int("catid") == catid }.flatMap { event ->
                    event.getAsJsonArray("sessions").objects().filter { it.str("strDateStart").startsWith(year) }.map { session ->
                        JsonObject().apply {
                            listOf("id", "catid", "strTitle", "strSubtitle", "strPlace").forEach { add(it, event.get(it)) }
                            addProperty("strDate", session.str("strDateStart"))
                        }
                    }
                }.sortedBy { it.str("strDate") }
                ok("array" to jsonArray(list))
            }
            "categories/list" -> {
                val parent = request.int("idCategory") ?: 0
                val found = categories.filter { it.int("idParent") == parent }
                val page = found.page(request.int("page") ?: 0, request.int("offset") ?: found.size).map { category ->
                    category.deepCopy().apply { addProperty("hasSubcategories", categories.any { it.int("idParent") == category.int("id") }) }
                }
                ok("total" to found.size, "array" to withImages(jsonArray(page), request.baseUrl))
            }
            else -> {
                val event = events.firstOrNull { it.int("id") == request.int("eid") } ?: return fail("Aquest esdeveniment no existeix")
                val detail = withImages(event, request.baseUrl).asJsonObject
                ok().apply {
                    listOf("strTitle", "strSubtitle", "strHtmlDesc", "strTitleDate", "strTitleInfo", "strUrlPublic", "strUrlShare", "arrayImg", "place")
                        .forEach { add(it, detail.get(it)) }
                    // The detail gives each session's start and end with their zone offset (yyyyMMddHHmmssZ),
                    // the form the app reads there; strDate keeps the list's plain start.
                    add("arrayDate", jsonArray(event.getAsJsonArray("sessions").objects().map { session ->
                        JsonObject().apply {
                            addProperty("strDate", session.str("strDateStart"))
                            addProperty("strDateStart", withZone(session.str("strDateStart")))
                            addProperty("strDateEnd", withZone(session.str("strDateEnd")))
                        }
                    }))
                }
            }
        }
    }

    private fun withZone(date: String) = SimpleDateFormat("yyyyMMddHHmmssZ").format(SimpleDateFormat("yyyyMMddHHmmss").parse(date)!!)
}

// Part of the backend stand-in (see StubBackend): the about / contact module (`smodabout/`), from the
// sections stored in stubs/data/smodabout.json under their menu id (the request's idSection).
package com.alletia.mobappi.stubs.backend

import com.google.gson.JsonObject

class AboutHandler : StubHandler("smodabout/") {
    private val sections = StubData.json("smodabout.json").asJsonObject

    override fun handle(request: StubRequest): Any? {
        if (request.path !in listOf("config", "info", "contact")) return null
        val section = sections.getAsJsonObject(request.int("idSection")?.toString() ?: "")
            ?: return fail("Secció d'informació desconeguda")
        val info = section.getAsJsonArray("info").objects()
        val contact = section.getAsJsonArray("contact").objects()
        return when (request.path) {
            // Each page is offered when the section has something to show on it.
            "config" -> ok(
                "isAboutAvailable" to info.isNotEmpty(),
                "isAboutFirst" to (section.get("isAboutFirst")?.asBoolean ?: true),
                "isContactAvailable" to contact.isNotEmpty(),
                "strAboutTitle" to section.str("strAboutTitle"),
                "strContactTitle" to section.str("strContactTitle")
            )
            "info" -> list(info, request)
            else -> list(contact, request)
        }
    }

    private fun list(items: List<JsonObject>, request: StubRequest) =
        ok("array" to withImages(jsonArray(items.sortedBy { it.int("order") }), request.baseUrl))
}

// Part of the backend stand-in (see StubBackend): URL_BASE's own paths. `sconfig` and `smenu/list`
// answer with the app entry of stubs/data/apps.json that the request's token names (or the one
// StubBackend.app forces); the menu lists the modules of stubs/data/menu.json, each served under
// its own prefix `http://127.0.0.1:PORT/<strModule>/`.
package com.alletia.mobappi.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class ShellHandler : StubHandler("") {
    private val apps = StubData.json("apps.json").asJsonObject
    private val modules = StubData.json("menu.json").asJsonObject.getAsJsonArray("modules")

    override fun handle(request: StubRequest): Any? {
        val appName = StubBackend.app ?: request.token
        val app = appName?.let { apps.getAsJsonObject(it) }
        return when (request.path) {
            "sconfig" -> app?.let { config(it) } ?: fail("Unknown app token: $appName")
            "smenu/list" -> app?.let { menu(it, request) } ?: fail("Unknown app token: $appName")
            else -> null
        }
    }

    private fun config(app: JsonObject) = ok().apply {
        app.getAsJsonObject("config").entrySet().forEach { (name, value) -> add(name, value) }
    }

    /** An app whose "menu" is null has its menu switched off: the answer is not ok, with its "menuError". */
    private fun menu(app: JsonObject, request: StubRequest): JsonObject {
        val menu = app.get("menu")?.takeIf { it.isJsonObject }?.asJsonObject
            ?: return fail(app.get("menuError")?.asString ?: "Menu not available")
        val wanted = menu.getAsJsonArray("modules")?.map { it.asInt }
        val items = JsonArray()
        modules.map { it.asJsonObject }
            .filter { wanted == null || it.get("id").asInt in wanted }
            .sortedBy { wanted?.indexOf(it.get("id").asInt) ?: 0 }
            .forEach { module ->
                items.add(module.deepCopy().apply {
                    addProperty("strUrlWS", request.baseUrl + module.get("strModule").asString + "/")
                })
            }
        return ok("strType" to (menu.get("strType")?.asString ?: "homescreen"), "total" to items.size()).apply {
            menu.get("strUrlImg")?.let { add("strUrlImg", it) }
            add("array", items)
        }
    }
}

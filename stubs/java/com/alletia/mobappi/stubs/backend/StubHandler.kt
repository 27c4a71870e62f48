// Part of the backend stand-in (see StubBackend): the base of every module's handler, the request
// it gets and the reply it may give.
package com.alletia.mobappi.stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers

/**
 * Answers the paths under [prefix] ("" for URL_BASE's own paths, "smodnews/" for a module...).
 * [handle] gets the path below the prefix and returns what to send: any object or JsonElement is
 * sent as JSON with status 200, a [StubReply] as it is, null as a 404. Calls are serialised per
 * handler, so a handler may keep its state in plain fields.
 */
abstract class StubHandler(val prefix: String) {
    abstract fun handle(request: StubRequest): Any?

    /** `{"isOk": true, "message": "", ...fields}`, the frame of every good answer. */
    protected fun ok(vararg fields: Pair<String, Any?>) = JsonObject().apply {
        addProperty("isOk", true)
        addProperty("message", "")
        fields.forEach { (name, value) -> add(name, gson.toJsonTree(value)) }
    }

    /** `{"isOk": false, "message": message}`, the frame of every refusal. */
    protected fun fail(message: String) = StubBackend.fail(message)

    protected companion object {
        val gson = Gson()
    }
}

class StubRequest(
    /** The path below the handler's prefix, without a leading "/". */
    val path: String,
    val query: String?,
    val headers: Headers,
    val body: ByteArray,
    /** `http://127.0.0.1:PORT/` */
    val baseUrl: String,
    prefix: String
) {
    /** The URL the handler answers under, e.g. `http://127.0.0.1:PORT/smodnews/`. */
    val handlerUrl = baseUrl + prefix

    /** The JSON body (the app POSTs every request as JSON); empty when the body is not a JSON object. */
    val json: JsonObject by lazy {
        try {
            JsonParser.parseString(String(body, Charsets.UTF_8)).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: Exception) {
            null
        } ?: JsonObject()
    }

    /** BaseRequest.token: which app (municipality) asks. */
    val token: String? get() = string("token")

    fun element(name: String): JsonElement? = json.get(name)?.takeUnless { it.isJsonNull }

    fun string(name: String): String? = element(name)?.asString

    fun int(name: String): Int? = element(name)?.asString?.toIntOrNull()
}

class StubReply(val status: Int, val contentType: String, val body: ByteArray, val headers: Map<String, String> = mapOf()) {
    companion object {
        fun json(status: Int, value: Any?) =
            StubReply(status, "application/json; charset=utf-8", StubBackend.toJson(value).toByteArray(Charsets.UTF_8))
    }
}

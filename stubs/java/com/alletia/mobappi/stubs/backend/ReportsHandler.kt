// Part of the backend stand-in (see StubBackend): the incident reports module (`smodreports/`),
// with the config and categories stored in stubs/data/smodreports.json. `report/new` reads the
// multipart form the app sends, refuses a report that lacks a required part or names an unknown
// category, and keeps each report in memory with its text parts and the names of the files in
// its zipped photos ("imgs").
package com.alletia.mobappi.stubs.backend

import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream

class ReportsHandler : StubHandler("smodreports/") {
    private val data = StubData.json("smodreports.json").asJsonObject
    private val categories = data.getAsJsonArray("categories").objects()
    private val required = data.getAsJsonArray("required").map { it.asString }

    class Report(val id: Int, val parts: Map<String, String>, val photos: List<String>)

    val reports = mutableListOf<Report>()

    override fun handle(request: StubRequest): Any? = when (request.path) {
        "config" -> ok("hasCategories" to data.getAsJsonObject("config").get("hasCategories").asBoolean)
        "categories/list" -> ok("total" to categories.size, "array" to withImages(jsonArray(categories), request.baseUrl))
        "report/new" -> newReport(request)
        else -> null
    }

    private fun newReport(request: StubRequest): Any {
        val form = multipart(request) ?: return fail("La incidència no s'ha enviat com a formulari.")
        val parts = form.filterValues { it.first == null }.mapValues { String(it.value.second, Charsets.UTF_8).trim() }
        required.firstOrNull { parts[it].isNullOrEmpty() }?.let { return fail("Falta el camp obligatori $it.") }
        val idCat = parts["idCat"]?.toIntOrNull()
        if (data.getAsJsonObject("config").get("hasCategories").asBoolean && categories.none { it.int("id") == idCat })
            return fail("La categoria de la incidència no existeix.")
        val photos = form["imgs"]?.let { zip ->
            try {
                ZipInputStream(ByteArrayInputStream(zip.second)).use { input -> generateSequence { input.nextEntry }.map { it.name }.toList() }
            } catch (e: Exception) {
                listOf()
            }.ifEmpty { return fail("Les fotografies no s'han pogut llegir.") }
        } ?: listOf()
        val report = Report(reports.size + 1, parts, photos)
        reports += report
        return ok().apply { addProperty("message", "Incidència número ${report.id} registrada amb ${photos.size} fotografies.") }
    }

    /** The parts of a multipart/form-data body by name: the file name (null for a plain field) and the content. */
    private fun multipart(request: StubRequest): Map<String, Pair<String?, ByteArray>>? {
        val type = request.headers.getFirst("Content-Type") ?: return null
        val boundary = Regex("boundary=\"?([^\";]+)").find(type)?.groupValues?.get(1) ?: return null
        val body = String(request.body, Charsets.ISO_8859_1)
        return body.split("--$boundary").drop(1).filter { !it.startsWith("--") }.associate { part ->
            val headers = part.substringBefore("\r\n\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: ""
            val file = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            name to (file to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }
    }
}

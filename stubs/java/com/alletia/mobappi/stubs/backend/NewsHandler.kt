// Part of the backend stand-in (see StubBackend): the news module (`smodnews/`) and the news badges
// of the menu (URL_BASE's `snews/badgeNews`), both from the sections stored in
// stubs/data/smodnews.json under their menu id (the request's idSection).
package com.alletia.mobappi.stubs.backend

import com.google.gson.JsonObject

/** One news section: its categories and its news, newest first. */
class NewsSection(data: JsonObject) {
    val config: JsonObject = data
    val categories = data.getAsJsonArray("categories").objects().sortedBy { it.int("order") }
    val news = data.getAsJsonArray("news").objects().sortedWith(compareBy<JsonObject>({ it.str("strDate") }, { it.int("id") }).reversed())

    fun hasSubcategories(id: Int) = categories.any { it.int("idParent") == id }

    /** The category [id] and every category below it. */
    fun withDescendants(id: Int): Set<Int> =
        setOf(id) + categories.filter { it.int("idParent") == id }.flatMap { withDescendants(it.int("id")) }

    /** How many news are newer than [lastNewId], the newest one the app has shown (0: none yet). */
    fun newerThan(lastNewId: Int): Int {
        val last = news.firstOrNull { it.int("id") == lastNewId }
            ?: return news.count { it.int("id") > lastNewId }
        return news.count { it.str("strDate") > last.str("strDate") }
    }

    companion object {
        fun load(): Map<Int, NewsSection> =
            StubData.json("smodnews.json").asJsonObject.entrySet().associate { (id, data) -> id.toInt() to NewsSection(data.asJsonObject) }
    }
}

class NewsHandler : StubHandler("smodnews/") {
    private val sections = NewsSection.load()

    override fun handle(request: StubRequest): Any? {
        val section = sections[request.int("idSection")]
        return when (request.path) {
            "config", "categories/list", "list", "detail" -> section?.let { answer(it, request) } ?: fail("Secció de notícies desconeguda")
            else -> null
        }
    }

    private fun answer(section: NewsSection, request: StubRequest): JsonObject = when (request.path) {
        "config" -> ok(
            "hasCategories" to section.categories.isNotEmpty(),
            "isTabbarCategories" to (section.config.get("isTabbarCategories")?.asBoolean ?: false),
            "isCollection" to (section.config.get("isCollection")?.asBoolean ?: false)
        )
        "categories/list" -> {
            val parent = request.int("idCategory") ?: request.int("catid") ?: 0
            val found = section.categories.filter { it.int("idParent") == parent }
            val page = found.page(request.int("page") ?: 0, request.int("offset") ?: found.size).map { category ->
                withImages(category, request.baseUrl).asJsonObject.apply { addProperty("hasSubcategories", section.hasSubcategories(category.int("id"))) }
            }
            ok("total" to found.size, "array" to jsonArray(page))
        }
        "list" -> {
            val catid = request.int("catid") ?: 0
            val wanted = if (catid == 0) null else section.withDescendants(catid)
            val found = section.news.filter { wanted == null || it.int("catid") in wanted }
            val page = found.page(request.int("page") ?: 0, request.int("offset") ?: found.size).map { news ->
                JsonObject().apply { listOf("id", "catid", "strDate", "strTitle", "strDesc", "strUrlThumb").forEach { add(it, news.get(it)) } }
            }
            ok("total" to found.size, "array" to withImages(jsonArray(page), request.baseUrl))
        }
        else -> {
            val news = section.news.firstOrNull { it.int("id") == request.int("nid") } ?: return fail("Aquesta notícia no existeix")
            ok().apply {
                listOf("id", "strTitle", "strDate", "strContent", "strUrl", "strUrlRssComments").forEach { add(it, news.get(it)) }
            }
        }
    }
}

/** `snews/badgeNews`: for each news section the app names, how many news are newer than its lastNewId. */
class BadgeNewsHandler : StubHandler("snews/") {
    private val sections = NewsSection.load()

    override fun handle(request: StubRequest): Any? {
        if (request.path != "badgeNews") return null
        val badges = request.element("arraySections")?.asJsonArray.objects().mapNotNull { asked ->
            sections[asked.int("sectionId")]?.let { section ->
                JsonObject().apply {
                    addProperty("sectionId", asked.int("sectionId"))
                    addProperty("badge", section.newerThan(asked.int("lastNewId")))
                }
            }
        }
        return ok("arrayBadges" to jsonArray(badges))
    }
}

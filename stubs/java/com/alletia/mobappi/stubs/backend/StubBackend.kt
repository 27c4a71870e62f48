// Stand-in for the app's backend server (its real host is a blank URL_BASE in ConfigHelper.kt): a
// small HTTP server on 127.0.0.1, started in the app's JVM by the tests and the start command.
// It answers URL_BASE (`sconfig`, `smenu/list`...) and each module under its own path prefix,
// every answer worked out from the request and the data in stubs/data/ (see StubHandler).
package com.alletia.mobappi.stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object StubBackend {
    /**
     * The handlers, one per path prefix; each start builds new ones, so every run begins from the
     * stored data alone.
     */
    private val handlerFactories: List<() -> StubHandler> = listOf(
        ::ShellHandler,
        ::PlacesHandler, ::RoutesHandler, ::ReportsHandler, ::QuizHandler, ::GetDateHandler, ::CuponsHandler, { AirlaunchHandler("airlaunch/") }, { AirlaunchHandler("push/") },
        ::UsersHandler, ::BadgeNewsHandler, ::NewsHandler, ::CalendarHandler, ::AboutHandler, ::SocialHandler,
        ::WebViewHandler, ::RadioHandler, ::WeatherHandler, ::ImageHandler
    )

    /** Forces the app entry of stubs/data/apps.json that answers, whatever token the requests carry (null: by token). */
    @Volatile
    var app: String? = null

    var baseUrl: String? = null
        private set

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var handlers: List<StubHandler> = listOf()
    private val gson = Gson()

    /**
     * Starts the server on a free port (or returns the running one's URL) and points the app's
     * outside hosts at it through the mobappi.* system properties.
     */
    @Synchronized
    @JvmStatic
    fun start(): String {
        baseUrl?.let { return it }
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val base = "http://127.0.0.1:${httpServer.address.port}/"
        handlers = handlerFactories.map { it() }
        httpServer.createContext("/") { exchange -> answer(exchange, base) }
        executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "stub-backend").apply { isDaemon = true } }
        httpServer.executor = executor
        httpServer.start()
        server = httpServer
        baseUrl = base
        System.setProperty("mobappi.urlBase", base)
        System.setProperty("mobappi.weatherUrl", base + "weather/")
        System.setProperty("mobappi.airlaunchUrl", base + "airlaunch/")
        System.setProperty("mobappi.pushUrl", base + "push/")
        System.setProperty("mobappi.radioUrl", base + "radio/stream.mp3")
        System.setProperty("mobappi.radioTitle", RadioHandler.STATION)
        return base
    }

    @Synchronized
    @JvmStatic
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
        baseUrl = null
        app = null
    }

    private fun answer(exchange: HttpExchange, base: String) {
        try {
            val path = exchange.requestURI.path.removePrefix("/")
            // The longest matching prefix wins, so "" (URL_BASE's own paths) comes last.
            val handler = handlers.filter { path.startsWith(it.prefix) }.maxByOrNull { it.prefix.length }
            val reply = try {
                handler?.let {
                    val request = StubRequest(path.removePrefix(it.prefix), exchange.requestURI.rawQuery,
                        exchange.requestHeaders, exchange.requestBody.readBytes(), base, it.prefix)
                    synchronized(it) { it.handle(request) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                StubReply.json(500, fail("Stub backend error: $e"))
            }
            val out = when (reply) {
                null -> StubReply.json(404, fail("Unknown path: /$path"))
                is StubReply -> reply
                else -> StubReply.json(200, reply)
            }
            out.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            exchange.responseHeaders.add("Content-Type", out.contentType)
            exchange.sendResponseHeaders(out.status, if (out.body.isEmpty()) -1 else out.body.size.toLong())
            exchange.responseBody.write(out.body)
        } finally {
            exchange.close()
        }
    }

    internal fun toJson(value: Any?): String = gson.toJson(value)

    internal fun fail(message: String) = JsonObject().apply {
        addProperty("isOk", false)
        addProperty("message", message)
    }
}

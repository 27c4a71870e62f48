// Part of the backend stand-in (see StubBackend): the openweathermap current-weather call
// (`weather/data/2.5/weather?id=..&units=..`, the mobappi.weatherUrl setting), answering with the
// reading stored for the city id in stubs/data/weather.json, its temperature in the units asked for.
package com.alletia.mobappi.stubs.backend

import com.google.gson.JsonObject
import java.net.URLDecoder

class WeatherHandler : StubHandler("weather/") {
    private val cities = StubData.json("weather.json").asJsonObject.getAsJsonObject("cities")

    override fun handle(request: StubRequest): Any? {
        if (request.path != "data/2.5/weather") return null
        val params = request.query.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val id = params["id"] ?: ""
        val city = cities.getAsJsonObject(id)
            ?: return StubReply.json(404, JsonObject().apply { addProperty("cod", "404"); addProperty("message", "city not found") })
        val celsius = city.get("tempC").asDouble
        val temp = when (params["units"]) {
            "metric" -> celsius
            "imperial" -> celsius * 9 / 5 + 32
            else -> celsius + 273.15
        }
        return JsonObject().apply {
            addProperty("id", id.toInt())
            addProperty("name", city.str("name"))
            add("weather", city.get("weather"))
            add("main", JsonObject().apply { addProperty("temp", temp) })
            addProperty("cod", 200)
        }
    }
}

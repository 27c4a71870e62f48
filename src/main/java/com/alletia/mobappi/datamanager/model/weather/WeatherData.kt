package com.alletia.mobappi.datamanager.model.weather

/**
 * The openweathermap current-weather reply ("data/2.5/weather"): the condition codes and the
 * temperature, which the menu turns into an icon and a "21ºC" label.
 */
data class WeatherData(val weather: List<Weather> = listOf(), val main: Main = Main()) {
    data class Weather(val id: Int = 0)

    data class Main(val temp: Double = 0.0)
}

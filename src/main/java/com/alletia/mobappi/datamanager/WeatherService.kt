/*
 * Declares one Retrofit GET call for weather data. Its query defaults are evaluated at each call,
 * so lang follows the device locale in effect when data() is invoked.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.weather.WeatherData

import java.util.Locale

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherService {
    @GET("data/2.5/weather")
    fun data(@Query("id") id: Int = 6534023,
             @Query("units") units: String = "metric",
             @Query("APPID") appId: String = "YOUR_OPENWEATHER_APP_ID",
             @Query("lang") lang: String = Locale.getDefault().language
    ): Call<WeatherData>
}

/*
 * Provides app-wide settings: keys and URLs computed once on first use, with URL_BASE and
 * WEATHER_URL taken from system properties when set, plus the mutable current app and menu
 * configuration.
 */
package com.alletia.mobappi.helpers

import com.alletia.mobappi.datamanager.responses.AppConfiguration
import com.alletia.mobappi.datamanager.responses.MenuConfiguration

val FLURRY_KEY: String by lazy { "YOUR_FLURRY_KEY" }
val AIRLAUNCH_TOKEN: String by lazy { "YOUR_AIRLAUNCH_TOKEN" }
val URL_BASE: String by lazy { System.getProperty("mobappi.urlBase", "") }
val WEATHER_URL: String by lazy { System.getProperty("mobappi.weatherUrl", "https://api.openweathermap.org/") }

var appConfig: AppConfiguration = AppConfiguration()
/**
 * Starts from the menu last cached in MPreferences, so a persisted menu is available before a new
 * one is loaded; MPreferences.cleanCache resets it.
 */
var menuConfig: MenuConfiguration = MPreferences.cachedMenuConfiguration

@JvmName("menuConfiguration")
fun getMenuConfig(): MenuConfiguration = menuConfig

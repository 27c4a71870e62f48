package com.alletia.mobappi.helpers

import com.alletia.mobappi.datamanager.responses.AppConfiguration
import com.alletia.mobappi.datamanager.responses.MenuConfiguration

val FLURRY_KEY: String by lazy { "YOUR_FLURRY_KEY" }
val AIRLAUNCH_TOKEN: String by lazy { "YOUR_AIRLAUNCH_TOKEN" }
val URL_BASE: String by lazy { "" }

var appConfig: AppConfiguration = AppConfiguration()
/**
 * Starts from the cached menu so a stored configuration is used before any refresh; cleanCache
 * resets it.
 */
var menuConfig: MenuConfiguration = MPreferences.cachedMenuConfiguration

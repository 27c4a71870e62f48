/*
 * Holds the date, language and sdid for a request, with defaults for token, platform and filter.
 */
package com.alletia.mobappi.datamanager.requests.airlaunch

data class AirlaunchBaseRequest(
    val strDate: String,
    val strToken: String = "YOUR_AIRLAUNCH_TOKEN",
    val strLang: String,
    val sdid: String,
    val strPlatform: String = "android",
    val strFilter: String = "all"
)

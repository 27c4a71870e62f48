/*
 * Same fields as the base request plus a filter defaulting to all; the token default reads the
 * stored appId when built.
 */
package com.alletia.ssignalconfig

data class AirlaunchListRequest(
    val strDate: String,
    val strToken: String = AirlaunchPrefs.appId,
    val strLang: String,
    val sdid: String,
    val strFilter: String = "all",
    val strPlatform: String = "android"
)

/*
 * Request fields; the token default reads the stored appId each time an instance is built.
 */
package com.alletia.ssignalconfig

data class AirlaunchBaseRequest(
    val strDate: String,
    val strToken: String = AirlaunchPrefs.appId,
    val strLang: String,
    val sdid: String,
    val strPlatform: String = "android"
)

/*
 * Language plus a token that defaults to the stored appId at construction.
 */
package com.alletia.ssignalconfig

data class AirlaunchCategoriesRequest(
    val strLang: String,
    val strToken: String = AirlaunchPrefs.appId
)

/*
 * Pairs a language with the same default token as AirlaunchBaseRequest, without extending
 * BaseRequest.
 */
package com.alletia.mobappi.datamanager.requests.airlaunch

data class CategoriesRequest(
    val strToken: String = "YOUR_AIRLAUNCH_TOKEN",
    val strLang: String
)

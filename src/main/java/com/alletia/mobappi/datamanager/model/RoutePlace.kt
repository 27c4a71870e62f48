/*
 * Immutable place record with city, address, a Double latitude/longitude pair and a category id.
 */
package com.alletia.mobappi.datamanager.model

data class RoutePlace(val id: Int, val strTitle: String, val strCity: String, val strAddress: String, val lat: Double, val lon: Double, val catid: Int)

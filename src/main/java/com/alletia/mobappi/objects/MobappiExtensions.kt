/*
 * Computes the great-circle distance between two LatLng points with the haversine formula,
 * returned in meters.
 */
package com.alletia.mobappi.objects

import com.google.android.gms.maps.model.LatLng
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

const val EARTH_RADIUS = 3958.75
const val METER_CONVERSION = 1609

// Haversine distance in meters
fun LatLng.distance(location: LatLng): Float {
    val latDistance = Math.toRadians(location.latitude - this.latitude)
    val lngDistance = Math.toRadians(location.longitude - this.longitude)
    val a = sin(latDistance / 2) * sin(latDistance / 2) + (cos(Math.toRadians(this.latitude))
        * cos(Math.toRadians(location.latitude)) * sin(lngDistance / 2) * sin(lngDistance / 2))
    val c = 2 * Math.atan2(sqrt(a), sqrt(1 - a))
    // The radius is in miles and 1609 converts miles to meters. For one degree of latitude, c ≈
    // 0.017453, which gives about 69.09 miles, or about 111,170 m.
    return (EARTH_RADIUS * c * METER_CONVERSION).toFloat()
}

package com.alletia.sbaseobjects.tools

import android.content.Context
import android.location.LocationManager

/**
 * True when the GPS location provider is switched on.
 */
fun isGPSEnabled(context: Context): Boolean =
    (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        .isProviderEnabled(LocationManager.GPS_PROVIDER)

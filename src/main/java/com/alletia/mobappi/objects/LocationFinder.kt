package com.alletia.mobappi.objects

import android.location.Address
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import com.alletia.sbaseobjects.tools.NewLocationFinder
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

/**
 * The app's name for sbaseobjects' NewLocationFinder, built on the application context: callers ask
 * for the location permission themselves before they call getLocation. Each getLocation starts a
 * new session that replaces the previous one, until stop().
 */
class LocationFinder(private val finder: NewLocationFinder = NewLocationFinder(MobappiApplication.app)) {

    fun getLocation(onReceived: (Double, Double, Float) -> Unit): Boolean {
        finder.stop()
        return finder.getLocation(onReceived = onReceived)
    }

    fun stop() = finder.stop()

    /**
     * Looks up the address of a position off the main thread; onFound runs on the main thread, and
     * only when an address was found.
     */
    fun addressLookup(position: LatLng, onFound: (Address) -> Unit) {
        Thread {
            val address = try {
                Geocoder(finder.context, Locale.getDefault()).getFromLocation(position.latitude, position.longitude, 1)?.firstOrNull()
            } catch (e: Exception) {
                null
            }
            address?.let { Handler(Looper.getMainLooper()).post { onFound(it) } }
        }.start()
    }

    companion object {
        val locationFinder: LocationFinder by lazy { LocationFinder() }
    }
}

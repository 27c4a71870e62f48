package com.alletia.sbaseobjects.tools

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.alletia.skotlinextensions.dlog

/**
 * Wraps LocationManager updates and runtime permission requests. The permission launcher is
 * registered during construction, so an instance that asks for permissions must be built with its
 * activity before that activity is started.
 */
class NewLocationFinder(
    val context: Context,
    val activity: AppCompatActivity? = if (context is AppCompatActivity) context else null
) {
    private val manager: LocationManager by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
    var autostop = false
    private var lastRequest = 0L
    private var locationListener: LocationListener? = null

    /**
     * Para solicitar permisos, debes incializar el NewLocationFinder con una activity. Ejemplo:
     * NewLocationFinder(this). Nota: Si tu activity es la misma, no necesitas inicializar este
     * parametro
     */
    private val requestMultiplePermissions = activity?.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val permissionsGranted = permissions.filter { it.value }

        // When nothing was granted, only the PermissionListener hears about it and the simple
        // callback is dropped. On a partial grant, the PermissionListener gets onPermissionsDenied
        // and the simple callback is not run. Both are reset after every result, so each fires at
        // most once.
        if (permissionsGranted.isEmpty()) {
            mPermissionListener?.onPermissionsDenied()
            mPermissionListener = null
            mSimplePermissionListener = {}
        } else {
            val granted =
                permissions.size == permissionsGranted.size  // Checks if all are granted.

            mPermissionListener?.let {
                if (granted) it.onPermissionsGranted()
                else it.onPermissionsDenied()

                mPermissionListener = null
            }

            if (granted) mSimplePermissionListener.invoke()

            mSimplePermissionListener = {}
        }
    }
    /**
     * These hold the callback of the latest request; a new request overwrites one still pending.
     */
    private var mPermissionListener: PermissionListener? = null
    private var mSimplePermissionListener: (() -> Unit) = {}

    interface PermissionListener {
        fun onPermissionsGranted()
        fun onPermissionsDenied()
    }

    /**
     * Detiene la sesión actual de localización.
     */
    fun stop() {
        lastRequest = 0L

        val locListener = locationListener
        if (locListener != null) {
            // removeUpdates runs only once fine location is granted. If the permission must be
            // asked for, removal waits for the result, while locationListener is cleared at once.
            askForPermissions(Manifest.permission.ACCESS_FINE_LOCATION) {
                manager.removeUpdates(locListener)
            }
            locationListener = null
        }
    }

    private fun getListener(onReceived: (Double, Double, Float) -> Unit): LocationListener {
        // This replaces the stored listener, so stop() can only remove the most recent one.
        locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                onReceived(location.latitude, location.longitude, location.accuracy)

                // autostop is cleared before stop() so that a justOnce session ends after exactly
                // one update.
                if (autostop) {
                    autostop = false
                    stop()
                }
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                dlog("Status changed: provider[$provider] status[$status]", "LocationFinder")
            }

            override fun onProviderEnabled(provider: String) {
                dlog("Provider enabled: $provider", "LocationFinder")
            }

            override fun onProviderDisabled(provider: String) {
                dlog("Provider disabled: $provider", "LocationFinder")
            }
        }
        return locationListener!!
    }

    /**
     * Obtiene la ubicación actual a través de todos los proveedores disponibles, colocando la
     * latitud, longitud y precisión en el closure [onReceived].
     *
     * Si no encuentra el objeto GPS, devolverá false. si encontro una ubicación previa, en el
     * closure [onReceived] se colocará el latitud, longitud y precisión con la nueva ubicación.
     *
     * @param justOnce si es true, se detiene luego de la primera actualización.
     * @param minTime tiempo minimo de actualización.
     * @param minDistance distancia minima de actualización.
     * @param onGpsDisabled closure para lanzar el menu de activar el GPS.
     * @param onReceived closure para retornar latitud, longitud y precisión.
     */
    fun getLocation(
        justOnce: Boolean = false,
        minTime: Long = 320L,
        minDistance: Float = 1f,
        onGpsDisabled: () -> Unit = { openGpsSettings() },
        onReceived: (Double, Double, Float) -> Unit
    ): Boolean {

        // Accepts a call only when at least 60000 ms have passed since lastRequest. stop() sets
        // lastRequest back to 0, which lets the next call through.
        if (System.currentTimeMillis() - lastRequest < 60000) {
            dlog("GetLocation ignored", "LocationFinder")
            return false
        }
        dlog("GetLocation received", "LocationFinder")

        stop()
        lastRequest = System.currentTimeMillis()

        if (!isGPSEnabled(context)) {
            dlog("GPS Disabled", "LocationFinder")
            onGpsDisabled.invoke()
            return false
        }

        dlog("Asking for permission", "LocationFinder")

        askForPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION
        ) {
            // Uses empty Criteria and includes disabled providers. If no provider is returned, it
            // falls back to "gps".
            val provider = manager.getBestProvider(Criteria(), false) ?: "gps"

            // The cached fix is delivered before any live update, so onReceived may first get a
            // stale position. autostop is set only after this, so this fix never ends a justOnce
            // session.
            manager.getLastKnownLocation(provider)?.let {
                onReceived(it.latitude, it.longitude, it.accuracy)
            }

            autostop = justOnce
            val listener = getListener(onReceived)
            try {
                manager.requestLocationUpdates(
                    provider,
                    minTime,
                    minDistance,
                    listener,
                    Looper.getMainLooper()
                )
            } catch (ex: Exception) {
                Log.e("LocationFinder", "Error: ${ex.localizedMessage}", ex)
            }
            // Both providers share one listener, so a single removeUpdates in stop() ends both.
            if (!justOnce) {
                try {
                    manager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        320L,
                        1f,
                        listener,
                        Looper.getMainLooper()
                    )
                } catch (ex: Exception) {
                    Log.e("LocationFinder", "Error: ${ex.localizedMessage}", ex)
                }
            }
        }

        // Returns true once the permission step has started, even if permission is later denied or
        // registration throws.
        return true
    }

    /**
     * Inicia un Listener de localización de manera continua.
     * Las actualizaciones son enviadas al closure [onReceived] con la latitud, longitud y
     * precisión.
     *
     * @param requireGps forzará a saltar el menú de habilitar GPS si no esta activo.
     * @param onGpsDisabled closure para lanzar el menu de activar el GPS.
     * @param onReceived closure para retornar latitud, longitud y precisión.
     */
    fun listenForLocations(
        requireGps: Boolean,
        onGpsDisabled: () -> Unit = { openGpsSettings() },
        onReceived: (Double, Double, Float) -> Unit
    ): Boolean {

        if (requireGps && !isGPSEnabled(context)) {
            dlog("GPS Disabled", "LocationFinder")
            onGpsDisabled.invoke()
            return false
        }

        dlog("Asking for permission", "LocationFinder")

        // This method does not request permission. Without it, the calls throw SecurityException
        // and the error is only logged.
        val provider = if (requireGps) LocationManager.GPS_PROVIDER
        else LocationManager.NETWORK_PROVIDER
        try {
            manager.getLastKnownLocation(provider)?.let {
                onReceived(it.latitude, it.longitude, it.accuracy)
            }
            locationListener?.let { manager.removeUpdates(it) }
            // No Looper is passed here, so the calling thread must have one to receive updates.
            manager.requestLocationUpdates(
                provider,
                320L,
                1f,
                getListener(onReceived)
            )
        } catch (ex: Exception) {
            Log.e("LocationFinder", "Error: ${ex.localizedMessage}", ex)
        }

        return true
    }

    /**
     * Lanza el menu para activar los servicios de ubicación
     */
    fun openGpsSettings() {
        // FLAG_ACTIVITY_NEW_TASK is required because context may not be an Activity.
        context.startActivity(
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Solicitar por permisos
     *
     * @param permissions Lista de permisos
     * @param listener Listener con la respuesta
     */
    fun askForPermissions(
        permissions: Array<String>,
        listener: PermissionListener
    ) {
        // Only permissions not yet granted are requested. When none remain, the listener runs
        // synchronously.
        val permissionsToRequest = permissions
            .filter {
                ContextCompat.checkSelfPermission(
                    context,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            }

        if (permissionsToRequest.isEmpty()) {
            listener.onPermissionsGranted()
        } else {
            mPermissionListener = listener

            // Without an activity there is no launcher, so the listener is stored but never
            // called.
            requestMultiplePermissions?.launch(permissionsToRequest.toTypedArray())
        }
    }

    /**
     * Solicitar por permisos
     *
     * @param permission Permiso
     * @param listener Listener con la respuesta
     */
    fun askForPermissions(permission: String, listener: PermissionListener) {
        askForPermissions(arrayOf(permission), listener)
    }

    /**
     * Solicitar por permisos
     *
     * @param listener Listener con la respuesta
     * @param permissions Lista variable de permisos
     */
    fun askForPermissions(listener: PermissionListener, vararg permissions: String) {
        // The vararg is converted to a List and handled by the List overload.
        askForPermissions(permissions.toList(), listener)
    }

    /**
     * Solicitar por permisos
     *
     * @param permissions Lista de permisos
     * @param listener La función a ejecutar con la respuesta
     */
    fun askForPermissions(
        permissions: Array<String>,
        listener: () -> Unit
    ) {
        val permissionsToRequest = permissions
            .filter {
                ContextCompat.checkSelfPermission(
                    context,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            }

        if (permissionsToRequest.isEmpty()) {
            listener.invoke()
        } else {
            mSimplePermissionListener = listener

            requestMultiplePermissions?.launch(permissionsToRequest.toTypedArray())
        }
    }

    /**
     * Solicitar por permisos
     *
     * @param permissions Lista de permisos
     * @param listener Listener con la respuesta
     */
    fun askForPermissions(
        permissions: List<String>,
        listener: PermissionListener
    ) {
        val permissionsToRequest = permissions.filter {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) != PackageManager.PERMISSION_GRANTED
        }

        if (permissionsToRequest.isEmpty()) {
            listener.onPermissionsGranted()
        } else {
            mPermissionListener = listener

            requestMultiplePermissions?.launch(permissionsToRequest.toTypedArray())
        }
    }

    /**
     * Solicitar por permisos
     *
     * @param permission Permiso
     * @param listener Listener con la respuesta
     */
    fun askForPermissions(permission: String, listener: () -> Unit) {
        askForPermissions(arrayOf(permission), listener)
    }
}

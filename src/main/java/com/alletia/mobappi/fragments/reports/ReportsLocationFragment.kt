/*
 * Lets the user give a report's location, either by dropping a pin on a Google map or, when the
 * root fragment has a category URL, through a web view that takes the map's place. In map mode a
 * switch shows or hides the map. Long-pressing the map or tapping the center button drops a single
 * pin, sends the coordinates to the root fragment and reverse-geocodes an address for the
 * subtitle. googleMap is assigned only inside the getMapAsync callback, and the layer button and
 * showPin read it. locationGranted decides whether showing the map fetches the device position
 * automatically.
 */
package com.alletia.mobappi.fragments.reports

import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch

import androidx.core.app.ActivityCompat
import androidx.appcompat.app.AlertDialog

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.reports.ReportsActivity
import com.alletia.mobappi.objects.LocationFinder
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.sbaseobjects.SWebViewFragment
import com.alletia.sbaseobjects.views.STextView
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onChecked
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.replaceFragment
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.visibleIf

/**
 * rootFragment must implement OnLocationUpdateListener, because init casts it unconditionally and
 * the cast throws if it does not.
 */
class ReportsLocationFragment(
    pos: Int,
    tag: String,
    private val rootFragment: ReportsRootFragment
) : ReportsFragment(pos, tag) {

    interface OnLocationUpdateListener {
        /**
         * check carries whether the map switch is on; coordinates come longitude first, and both
         * are null when the location is withdrawn.
         */
        fun onLocationUpdate(check: Boolean, lng: Double?, lat: Double?)
    }

    private val reportsActivity get() = activity as? ReportsActivity

    /**
     * Created on first access, when onViewCreated attaches it in map mode. A long press both moves
     * the pin and reports the new position.
     */
    private val mapFragment: SupportMapFragment by lazy {
        SupportMapFragment().apply {
            getMapAsync {
                if (it != null) {
                    googleMap = it
                    it.setOnMapLongClickListener { coord ->
                        showPin(coord)
                        saveAddress(coord)
                    }
                }
            }
        }
    }

    /**
     * The URL is read from rootFragment only when this lazy value is first used, so a later change
     * of category is not picked up.
     */
    private val webViewFragment: SWebViewFragment by lazy {
        SWebViewFragment.newInstance(
            rootFragment.urlCategorySelected,
            SWebViewFragment.Config(reportsActivity?.mContext).apply {
                this.toolbarVisible = false
            }
        )
    }

    private lateinit var googleMap: GoogleMap
    /**
     * Last reverse-geocoded address, reused as the subtitle when the map is reopened; hiding the
     * map clears it.
     */
    private var address: Address? = null
    /**
     * Set from the initial permission check or after askForPermissions; nothing here sets it back
     * to false.
     */
    internal var locationGranted = false
    private val listener: OnLocationUpdateListener

    init {
        listener = rootFragment as OnLocationUpdateListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_reports_fragment_location, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // order is zero-based, so order 0 displays as step "1".
        view.findViewById<STextView>(R.id.stepNumber)!!.text = (order + 1).toString()

        // An empty category URL selects map mode; any other value selects the web view.
        if (rootFragment.urlCategorySelected.isEmpty()) {
            view.findViewById<Switch>(R.id.showMap)!!.onChecked {
                showMap(it)
                if (!it) {
                    // Turning the switch off tells the root fragment there is no location (false,
                    // null, null).
                    listener.onLocationUpdate(false, null, null)
                }
            }
            // The map section starts hidden, before the map fragment is attached.
            showMap(false)
            childFragmentManager.replaceFragment(R.id.mapContainer, mapFragment) //Mostramos el mapa

            view.findViewById<FloatingActionButton>(R.id.layerTypeBtn)!!.onClick {
                // Cycles normal → hybrid → satellite → normal. Any other map type leaves the type
                // unchanged.
                when (googleMap.mapType) {
                    GoogleMap.MAP_TYPE_NORMAL -> googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID
                    GoogleMap.MAP_TYPE_SATELLITE -> googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                    GoogleMap.MAP_TYPE_HYBRID -> googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
                }
            }

            view.findViewById<FloatingActionButton>(R.id.helpBtn)!!.onClick {
                AlertDialog.Builder(requireContext(), MobappiApplication.dialogTheme)
                    .setMessage(R.string.localitzacio_help)
                    .setTitle(R.string.localitzacio_help_title).positive(R.string.ok).show()
            }

            // Only reads the current grant without prompting; the prompt happens from the center
            // button.
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                locationGranted = true
            }

            // The permission callback records the grant and then centers and pins the user's
            // position.
            view.findViewById<FloatingActionButton>(R.id.centerBtn)!!.onClick {
                (activity as? MobappiActivity)?.askForPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) {
                    locationGranted = true
                    actionCenterUser()
                }
            }
        } else {
            childFragmentManager.replaceFragment(R.id.mapContainer, webViewFragment) //Mostramos la webview
            showWebview()
        }
    }

    private fun showMap(isVisible: Boolean) {
        setInfoVisibility(!isVisible)
        // Tracks whether a cached address filled the subtitle. Only without one, and with
        // permission, is the current position looked up for it.
        var subtitleLoaded = false

        if (isVisible) {
            address?.let {
                requireView().findViewById<STextView>(R.id.subtitle)!!.text = it.getAddressLine(0)
                subtitleLoaded = true
            }
            if (!subtitleLoaded && locationGranted) {
                // This lookup only saves the address and places no pin.
                LocationFinder.locationFinder.getLocation { lat, lng, _ ->
                    saveAddress(LatLng(lat, lng))
                }
            }
            requireView().findViewById<FrameLayout>(R.id.mapContainer)!!.visible()
            requireView().findViewById<FloatingActionButton>(R.id.layerTypeBtn)!!.show()
            // isVisible is always true in this branch, so permission alone decides whether the
            // user's position is centered and pinned.
            if (locationGranted && isVisible) actionCenterUser()
            requireView().findViewById<FloatingActionButton>(R.id.centerBtn)!!.show()
            requireView().findViewById<FloatingActionButton>(R.id.helpBtn)!!.show()

        } else {
            requireView().findViewById<STextView>(R.id.subtitle)!!.text = getString(R.string.nova_incidencia_localizacion_subtitle)
            // Dropping the cached address makes the next showMap(true) look the position up again.
            address = null
            requireView().findViewById<FrameLayout>(R.id.mapContainer)!!.gone()
            requireView().findViewById<FloatingActionButton>(R.id.layerTypeBtn)!!.hide()
            requireView().findViewById<FloatingActionButton>(R.id.centerBtn)!!.hide()
            requireView().findViewById<FloatingActionButton>(R.id.helpBtn)!!.hide()
        }
    }

    private fun showWebview() {
        // In web view mode the container holds the web view, and the switch, info block and map
        // buttons stay hidden.
        requireView().findViewById<Switch>(R.id.showMap)!!.visibility = View.GONE
        setInfoVisibility(false)
        requireView().findViewById<FrameLayout>(R.id.mapContainer)!!.visible()
        requireView().findViewById<FloatingActionButton>(R.id.layerTypeBtn)!!.hide()
        requireView().findViewById<FloatingActionButton>(R.id.centerBtn)!!.hide()
        requireView().findViewById<FloatingActionButton>(R.id.helpBtn)!!.hide()
    }

    /**
     * The info block is shown only while the map is hidden.
     */
    private fun setInfoVisibility(state: Boolean) {
        requireView().findViewById<STextView>(R.id.titleLocationInfo)!!.visibleIf(state)
        requireView().findViewById<ImageView>(R.id.imageLocationInfo)!!.visibleIf(state)
        requireView().findViewById<STextView>(R.id.descLocationInfo)!!.visibleIf(state)
    }

    internal fun actionCenterUser() {
        LocationFinder.locationFinder.getLocation { lat, lng, _ ->
            val position = LatLng(lat, lng)
            showPin(position)
            saveAddress(position)
        }
    }

    private fun saveAddress(position: LatLng) {
        // let runs even when view is null; check is then false. The coordinates are reported at
        // once, before the address lookup returns.
        view?.findViewById<Switch>(R.id.showMap).let {
            listener.onLocationUpdate(it != null && it.isChecked, position.longitude, position.latitude)
        }
        // The lookup runs asynchronously, and the safe call skips the subtitle if the view is gone
        // by then.
        LocationFinder.locationFinder.addressLookup(position) {
            address = it
            view?.findViewById<STextView>(R.id.subtitle)?.text = it.getAddressLine(0)
        }
    }

    private fun showPin(_posicio: LatLng?) {
        _posicio?.let {
            // Clearing first keeps exactly one pin on the map. The camera then animates to zoom 18
            // on the new position.
            googleMap.clear()
            val markerOptions = MarkerOptions().position(it)
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.smodreports_pin_alt))
            markerOptions.draggable(true)

            googleMap.addMarker(markerOptions)
            val cameraPosition = CameraPosition.Builder().target(it).zoom(18f).build()
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        }
    }
}

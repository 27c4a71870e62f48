/*
 * Shows a route on a Google map, with a switchable list of the route's places. Once fine-location
 * permission is granted, it fetches the route's places into the list adapter and then loads the
 * route's KML layer onto the map. Point geometries from that layer are gathered into `points`,
 * which `moveCamera` uses as camera bounds. The `locationListVisible` flag is kept in step by
 * `showLocationList` and `hideLocationList`, and the back and menu handlers read it to decide
 * which view to switch to. Tapping a place closes the list and opens that place's detail screen.
 */
package com.alletia.mobappi.fragments

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.data.kml.KmlContainer
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.RouteActivity
import com.alletia.mobappi.activities.RoutePlaceDetailActivity
import com.alletia.mobappi.adapters.routes.RoutePlacesAdapter
import com.alletia.mobappi.databinding.ActivityRouteBinding
import com.alletia.mobappi.datamanager.getKmlLayer
import com.alletia.mobappi.datamanager.model.Route
import com.alletia.mobappi.datamanager.model.RoutePlace
import com.alletia.mobappi.datamanager.requestRoutesPlaces
import com.alletia.mobappi.datamanager.responses.RoutesConfigResponse
import com.alletia.mobappi.objects.LocationFinder
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.sbaseobjects.objects.SFragmentActivity
import com.alletia.skotlinextensions.animateSetChanges
import com.alletia.skotlinextensions.getContext
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.invisible
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.visible

/**
 * The pin image URL is read from `config`, the place id and KML URL from `route`, and `module` is
 * forwarded to the places request and to the detail screen.
 */
class MapRouteFragment(private val config: RoutesConfigResponse?, internal val route: Route?, internal val module: Int, private val fragmentTitle: String) : MobappiFragment(R.layout.activity_route) {
  private lateinit var binding: ActivityRouteBinding
  /**
   * Stays null until `getMapAsync` delivers the map, so the layer-type button does nothing before
   * then.
   */
  internal var googleMap: GoogleMap? = null
  private var locationListVisible: Boolean = false
  /**
   * Null until `onCreateOptionsMenu` runs, so icon changes requested earlier are skipped.
   */
  private var toggleListMenuItem: MenuItem? = null
  /**
   * Holds the KML point coordinates used as camera bounds; it is rebuilt every time the layer
   * loads.
   */
  internal val points: MutableList<LatLng> = mutableListOf()
  internal val locationFinder: LocationFinder by lazy { LocationFinder() }
  internal val mAdapter: RoutePlacesAdapter by lazy {
    RoutePlacesAdapter(object : RoutePlacesAdapter.RoutePlaceListener {
      override fun onClick(item: RoutePlace) {
        // The list is hidden before navigating, so returning from the detail screen shows the map.
        hideLocationList()
        activity?.let { with(RoutePlaceDetailActivity) { it.openRoutePlaceDetailActivity(item.id, module) } }
      }
    })
  }

  /**
   * Keeps only placemarks whose geometry object is a single `LatLng`, so lines and polygons are
   * dropped. It then recurses into child containers and appends their points after its own.
   * Example: two point placemarks plus a child holding one point and one line give three
   * `LatLng`s, with the parent's two first.
   */
  internal fun parseContainer(container: KmlContainer): List<LatLng> {
    val list = mutableListOf<LatLng>()
    if (container.hasPlacemarks()) {
      container.placemarks.forEach {
        val geometryObject = it.geometry.geometryObject
        if (geometryObject !is LatLng) return@forEach
        list.add(geometryObject)
      }
    }
    if (container.hasContainers()) container.containers.forEach { list.addAll(parseContainer(it)) }
    return list
  }

  /**
   * `LatLngBounds.Builder.build()` throws when nothing has been included, so callers must make
   * sure `points` or `userLocation` supplies at least one point. The bounds are fitted with 16 dp
   * of padding.
   */
  private fun moveCamera(map: GoogleMap, userLocation: LatLng? = null, animated: Boolean = false) {
    val builder = LatLngBounds.builder()
    points.forEach { builder.include(it) }
    userLocation?.let { builder.include(it) }
    val bounds = builder.build()
    if (animated) map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, MobappiApplication.dpToPx(16)))
    else map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, MobappiApplication.dpToPx(16)))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = ActivityRouteBinding.bind(view).apply {
      toolbar(fragmentToolbar, fragmentTitle)
      list.adapter = mAdapter
      (childFragmentManager.findFragmentById(com.alletia.ajuntamentborrassa55.R.id.mapFragment) as? SupportMapFragment)?.getMapAsync { map ->
        googleMap = map
      }
      (activity as RouteActivity).askForPermissions(Manifest.permission.ACCESS_FINE_LOCATION, object : SFragmentActivity.PermissionListener {
        override fun onPermissionsGranted() {
          // A missing route is requested as id 0.
          requestRoutesPlaces(route?.id ?: 0, module) { success, strMsg, places ->
            mAdapter.setItems(places)
            if (success != true) {
              // On failure, the server message is shown, and pressing OK closes the screen.
              val builder = AlertDialog.Builder(binding.getContext()).setMessage(strMsg)
              builder.positive(R.string.ok) {
                finish()
              }.show()
            } else {
              // The map is requested from the map fragment so the KML loads once getMapAsync has
              // delivered it.
              (childFragmentManager.findFragmentById(com.alletia.ajuntamentborrassa55.R.id.mapFragment) as? SupportMapFragment)?.getMapAsync { googleMap ->
                route?.let { route ->
                  getKmlLayer(googleMap, binding.getContext(), route.strUrlKML) { layer ->
                    layer?.let {
                      // The loading indicator is hidden only once a layer has actually arrived.
                      loading.visibility = View.GONE
                      googleMap.uiSettings.isMyLocationButtonEnabled = false
                      it.addLayerToMap()
                      // Points are cleared first so that a reload does not add the same
                      // coordinates twice.
                      points.clear()
                      layer.containers.forEach { container -> parseContainer(container).let { if (it.isNotEmpty()) points.addAll(it) } }
                      // Fitting runs only when at least one point was found, because building
                      // empty bounds throws.
                      if (points.isNotEmpty()) moveCamera(googleMap)
                      locationFinder.apply {
                        // On the first location fix the finder is stopped, the center button is
                        // revealed with an animated constraint change, and its click is bound to
                        // zoom level 12 on that position.
                        getLocation { lat, lng, success ->
                          val userLocation = LatLng(lat, lng)
                          locationFinder.stop()
                          constraint.animateSetChanges {
                            setVisibility(com.alletia.ajuntamentborrassa55.R.id.centerBtn, View.VISIBLE)
                          }
                          centerBtn.setOnClickListener {
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(userLocation.latitude, userLocation.longitude), 12f))
                          }
                          // A second fix is requested, and its click listener replaces the
                          // previous one with the newer position.
                          locationFinder.getLocation { lat, lng, success ->
                            val userLocation = LatLng(lat, lng)
                            locationFinder.stop()
                            centerBtn.setOnClickListener {
                              googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(userLocation.latitude, userLocation.longitude), 12f))
                            }
                          }
                        }
                      }
                    } ?: run {
                      // A null layer means the KML could not be loaded, so the error dialog is
                      // shown, which finishes the screen on OK.
                      showErrorDialog()
                    }
                  }
                }
              } ?: run {
                // Reached when no `SupportMapFragment` is found under the map id, because the safe
                // call then yields null.
                showErrorDialog()
              }
            }
          }
        }

        override fun onPermissionsDenied() {
          // Without location permission the screen is closed instead of showing the route.
          finish()
        }
      })
      layerTypeBtn.onClick {
        // Cycles normal -> hybrid -> satellite -> normal
        googleMap?.apply {
          // Terrain, none or any other type falls back to normal.
          mapType = when (mapType) {
            GoogleMap.MAP_TYPE_NORMAL -> GoogleMap.MAP_TYPE_HYBRID
            GoogleMap.MAP_TYPE_SATELLITE -> GoogleMap.MAP_TYPE_NORMAL
            GoogleMap.MAP_TYPE_HYBRID -> GoogleMap.MAP_TYPE_SATELLITE
            else -> GoogleMap.MAP_TYPE_NORMAL
          }
        }
      }
      centerBtn.onClick { centerUser() }
    }
  }

  internal fun showErrorDialog() {
    // If the fragment is detached (`context` is null), it returns without showing anything.
    val builder = context?.let {
      AlertDialog.Builder(it).setMessage(it.getString(R.string.default_error_msg))
    } ?: return
    builder.positive(R.string.ok) {
      finish()
    }.show()
  }

  /**
   * Loads the configured pin image as a bitmap through Glide. `onReady` receives the bitmap on
   * success or null on failure.
   */
  private fun getMarker(onReady: (Bitmap?) -> Unit) {
    getMainActivity {
      Glide.with(it).asBitmap().load(config?.strUrlPinImg).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
          onReady.invoke(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
          super.onLoadFailed(errorDrawable)
          onReady.invoke(null)
        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }
      })
    }
  }

  /**
   * Uses the shared `LocationFinder.locationFinder` rather than this fragment's `locationFinder`.
   * Each location delivered zooms the camera to level 15 and adds a new marker, so repeated taps
   * leave one marker per fix.
   */
  private fun centerUser() {
    getMainActivity { fragmentActivity ->
      fragmentActivity.askForPermissions(Manifest.permission.ACCESS_FINE_LOCATION) {
        LocationFinder.locationFinder.getLocation { lat, lng, success ->
          googleMap?.apply {
            val userPosition = CameraPosition.Builder()
                .target(LatLng(lat, lng))
                .zoom(15f)
                .build()
            animateCamera(CameraUpdateFactory.newCameraPosition(userPosition))
            val options = MarkerOptions().position(LatLng(lat, lng))
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.smodreports_pin_alt))
            googleMap?.addMarker(options)
          }
        }
      }
    }
  }

  /**
   * Hides the map controls while the list and blur overlay cover the map, and switches the menu
   * icon to a map to offer the way back.
   */
  private fun showLocationList() {
    binding.centerBtn.invisible()
    binding.layerTypeBtn.invisible()
    toggleListMenuItem?.setIcon(R.drawable.ic_map)
    binding.list.visible()
    binding.blurView.visible()
    locationListVisible = true
  }

  /**
   * Exact inverse of `showLocationList`; it also runs when a place is tapped.
   */
  internal fun hideLocationList() {
    binding.list.gone()
    binding.blurView.gone()
    toggleListMenuItem?.setIcon(R.drawable.ic_view_list)
    binding.centerBtn.visible()
    binding.layerTypeBtn.visible()
    locationListVisible = false
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_places, menu)
    // The item is kept so that `showLocationList` and `hideLocationList` can swap its icon.
    toggleListMenuItem = menu.findItem(R.id.toggle_view)
  }

  override fun onBackPressed(): Boolean {
    // The back press is consumed only to close an open list; otherwise it returns false and the
    // host handles back as usual.
    return if (locationListVisible) {
      hideLocationList()
      locationListVisible = false
      true
    } else false
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.toggle_view -> {
        // The flag picks the direction, and each branch updates the flag itself.
        if (!locationListVisible) showLocationList() else hideLocationList()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

}

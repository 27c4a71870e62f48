/*
 * Shows one module's places as markers on a Google Map, with a list overlay, a category filter
 * dialog and a details panel for the selected marker. onViewCreated wires up the map, the
 * observers and the buttons, then calls getConfig. getConfig loads the config, then getCategories
 * and the places list. Publishing to livePlaces redraws the markers and fetches any missing place
 * details, linking each marker's id to its details so a marker click can fill the info panel.
 * Publishing to liveCategories rebuilds the filter dialog, and that dialog writes a filtered copy
 * of placesList back into livePlaces.
 */
package com.alletia.mobappi.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.places.PlacesAdapter
import com.alletia.mobappi.datamanager.getPlaceDetail
import com.alletia.mobappi.datamanager.getPlacesCategories
import com.alletia.mobappi.datamanager.getPlacesConfig
import com.alletia.mobappi.datamanager.getPlacesList
import com.alletia.mobappi.datamanager.model.PlaceDetailResponse
import com.alletia.mobappi.datamanager.model.PlaceListItem
import com.alletia.mobappi.datamanager.model.PlacesCategory
import com.alletia.mobappi.objects.LocationFinder
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.skotlinextensions.animateSetChanges
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.invisible
import com.alletia.skotlinextensions.isGone
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.toast
import com.alletia.skotlinextensions.visible
import kotlinx.android.synthetic.main.activity_map.*
import kotlinx.android.synthetic.main.activity_map.view.*

class MapRootFragment  (val module: Int,
                            private val fragmentTitle: String) : MobappiFragment(R.layout.activity_map) {

    // Decoded once, on first use. It is the fallback pin for places whose category has no icon,
    // and it is also the pin a marker takes while it is selected.
    val defaultMarkerIcon: Bitmap by lazy { BitmapFactory.decodeResource(MobappiApplication.app.resources, R.drawable.smodreports_pin_alt) }
    // Set in onCreateOptionsMenu. Until the menu is inflated it is null, and the icon swaps in
    // showLocationList and hideLocationList do nothing.
    private var toggleListMenuItem: MenuItem? = null
    // Category id to pin bitmap, filled by downloadAndSaveIconCategory. The key is nullable so
    // both the nullable catId of a detail and the catid of a list item can be looked up directly.
    private var mapCategoryIcon = mutableMapOf<Int?, Bitmap>()
    // Keyed by the map-assigned Marker.id, not by the place id, so the marker click listener can
    // go straight from a clicked marker to its downloaded details.
    var mapPlaceMarker = mutableMapOf<String, PlaceDetailResponse>()
    // The highlighted marker, paired with its category icon so the icon can be put back when
    // another marker is clicked or the info panel hides.
    var selectedMarker: Pair<Marker, Bitmap>? = null
    // Tracks the list overlay. The menu toggle flips it, and both onBackPressed and the adapter's
    // close callback reset it to false.
    var locationListVisible = false
    var liveCategories = MutableLiveData<List<PlacesCategory>>()
    var livePlaces = MutableLiveData<List<PlaceListItem>>()
    // Details gathered over every redraw, so changing the category filter reuses details that were
    // already fetched instead of requesting them again.
    var downloadedDetails = mutableListOf<PlaceDetailResponse>()
    // The details of the places that livePlaces holds now: what the list shows.
    private val shownDetails get() = downloadedDetails.filter { d -> livePlaces.value.orEmpty().any { it.id == d.id } }
    // The unfiltered result of the last successful getPlacesList call. The category dialog filters
    // from this list, never from livePlaces.
    var placesList = mutableListOf<PlaceListItem>()
    // The first four callbacks send the list's contact actions to the intent helpers below. The
    // fifth closes the list overlay and clears the flag, just as onBackPressed does.
    val mAdapter: PlacesAdapter by lazy { PlacesAdapter(
            { mail -> sendMailTo(mail) },
            { phone -> dialPhone(phone) },
            { url -> openWeb(url) },
            { lat, lon -> openCoordinates(lat, lon) },
            { _ ->
                hideLocationList()
                locationListVisible = false
            }) }
    // Null until getMapAsync delivers the map, so the places observer and the layer button do
    // nothing before then.
    var googleMap: GoogleMap? = null
    // Built and shown the first time categories arrive. Later category updates only swap its list
    // adapter.
    var dialogCategories: AlertDialog? = null

    // Builds a geo query from the two coordinates; for example, 45.5 and 9.2 become
    // "geo:0,0?q=45.5,9.2". The intent is limited to the Google Maps app package.
    fun openCoordinates(lat: Double, lon: Double) {
        val locationUri = String.format("geo:0,0?q=%s,%s", lat.toString().replace(",", "."),
                lon.toString().replace(",", "."))
        val uri = Uri.parse(locationUri)
        val locationIntent = Intent(Intent.ACTION_VIEW, uri)
        locationIntent.setPackage("com.google.android.apps.maps")
        startActivity(locationIntent)
    }

    // This helper and the two below catch ActivityNotFoundException and show a toast when no app
    // can handle the intent.
    fun openWeb(url: String) {
        try {
            activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            activity?.toast(getString(R.string.intent_app_not_found))
        }
    }

    fun sendMailTo(mail: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:$mail")
        try {
            activity?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            activity?.toast(getString(R.string.intent_app_not_found))
        }
    }

    // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
    // needed.
    fun dialPhone(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")
        try {
            activity?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            activity?.toast(getString(R.string.intent_app_not_found))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar(fragmentToolbar, fragmentTitle)
        list.adapter = mAdapter
        // The map is a child fragment of this layout. If it is missing, the cast gives null and no
        // map callbacks are registered.
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapFragment) as? SupportMapFragment
        mapFragment?.getMapAsync { googleMap ->
            this.googleMap = googleMap
            googleMap.setOnMarkerClickListener { marker ->// take id from clicked marker
                val markerID = marker.id
                // if this maker not exist on loaded markers
                if (mapPlaceMarker[markerID] == null) {
                    // A marker with no entry gets false, which hands the click to the map's
                    // default handling.
                    return@setOnMarkerClickListener false
                }
                // if exist valid markers on map...we reset selected
                try {
                    // Puts the category icon back on the marker selected before. An
                    // IllegalArgumentException from setIcon is printed and the new selection still
                    // goes ahead.
                    selectedMarker?.first?.let {
                        it.setIcon(BitmapDescriptorFactory.fromBitmap(selectedMarker!!.second))
                    }
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(defaultMarkerIcon))

                // and select current
                val placeHasBeenClicked = mapPlaceMarker[markerID]!!
                // Stores the category icon, or the default pin if the category has none, so
                // hideInfoContainer or the next click can restore it.
                val customCategoryMarker = mapCategoryIcon[placeHasBeenClicked.catId] ?: defaultMarkerIcon
                selectedMarker = Pair(marker, customCategoryMarker)
                bindInfoLayout(placeHasBeenClicked)
                val latitude = placeHasBeenClicked.lat
                val longitude = placeHasBeenClicked.lon
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(LatLng(latitude, longitude)))
                if(infoContainer.isGone()) {
                    showInfoContainer()
                }
                // Returning true consumes the click, so the map does not run its own camera move
                // or info window on top of the animateCamera above.
                true
            }
            // Only user gestures hide the panel. If the programmatic animateCamera from a marker
            // click also hid it, the panel would close as soon as it opened.
            googleMap.setOnCameraMoveStartedListener { i ->
                if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    hideInfoContainer()
                }
            }
            // Places can arrive before the map is ready. Assigning the current value to itself
            // makes the observer run again now that googleMap is set.
            livePlaces.value?.let { livePlaces.value = it }
        }
        getConfig()
        // Each emission clears the map and redraws every place. Places whose details are already
        // cached get their marker now; the others get it once their details download.
        livePlaces.observe(viewLifecycleOwner, Observer { places ->
            places?.let { places ->
                googleMap?.let { googleMap ->
                    googleMap.clear()
                    val boundsBuilder = LatLngBounds.Builder()
                    for (place in places) {
                        val marker = MarkerOptions()
                                .position(LatLng(place.lat, place.lon))
                                .icon(BitmapDescriptorFactory.fromBitmap(mapCategoryIcon[place.catid] ?: defaultMarkerIcon))
                        boundsBuilder.include(marker.position)
                        // A cache hit links the new marker straight to its details without a
                        // network call.
                        val detail = downloadedDetails.firstOrNull {it.id == place.id}
                        if(detail != null) {
                            mapPlaceMarker[googleMap.addMarker(marker).id] = detail
                        } else {
                            getPlaceDetail(module, place.id) { isOk, _, response ->
                                if (!isOk) return@getPlaceDetail
                                response?.let { placeDetailResponse ->
                                    downloadedDetails.add(placeDetailResponse)
                                    // The list is refreshed as each detail arrives, so it fills in
                                    // one item at a time.
                                    mAdapter.items = shownDetails
                                    // The filter may have changed while this request was pending.
                                    // If the place is no longer in livePlaces, the details are
                                    // kept in the cache but no marker is added.
                                    if (livePlaces.value.orEmpty().none { it.id == place.id }) return@let
                                    mapPlaceMarker[googleMap.addMarker(marker).id] = placeDetailResponse
                                }
                            }
                        }
                    }
                    // shownDetails only keeps cached details whose id is in the current
                    // livePlaces, so the list matches the active filter.
                    mAdapter.items = shownDetails
                    if(places.isNotEmpty()) {
                        // Fits every marker on screen with 64dp padding. An empty list is skipped
                        // because LatLngBounds.Builder.build throws when no point was included.
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), MobappiApplication.dpToPx(64)))
                    }
                }
            }
        })
        liveCategories.observe(viewLifecycleOwner, Observer { list ->
            list?.let {
                mapCategoryIcon.clear()
                // Index 0 is the "all" entry and each category follows in order, so dialog index
                // which maps to list[which - 1]; for example, tapping index 2 selects list[1].
                val optionsArray = arrayListOf<String>().apply {
                    add(getString(R.string.event_all))
                    addAll(list.map { it.strTitle })
                }
                val array = arrayOfNulls<CharSequence>(optionsArray.size)
                getMainActivity {
                    optionsArray.toArray(array)
                    // When the dialog already exists, only its ListView adapter is replaced with
                    // the new titles.
                    dialogCategories?.let {
                        // We have to change dialog options
                        it.listView.adapter = ArrayAdapter(this,
                                android.R.layout.simple_expandable_list_item_1,
                                optionsArray.toTypedArray())
                        it.listView.adapter
                    } ?: let {
                        // On the first load the dialog is built and shown at once through show().
                        // The array copy taken above feeds its items.
                        dialogCategories = AlertDialog.Builder(this, R.style.BottomAlertDialog)
                                .setTitle(R.string.category)
                                .setItems(array) { _, which ->
                                    if (which == 0) {
                                        // Assigning to livePlaces re-runs the places observer,
                                        // which redraws the markers for the chosen set.
                                        livePlaces.value = placesList
                                    } else {
                                        val currentCategory = list[which - 1]
                                        livePlaces.value = placesList.filter { it.catid == currentCategory.id }
                                    }
                                }
                                .setNeutralButton(R.string.dismiss) { dialog, _ -> dialog.dismiss() }
                                .show()
                    }
                }
            }
        })
        layerTypeBtn.onClick {
            googleMap?.let { googleMap ->
                // Cycles normal -> hybrid -> satellite -> normal
                googleMap.mapType = when(googleMap.mapType){
                    GoogleMap.MAP_TYPE_HYBRID -> GoogleMap.MAP_TYPE_SATELLITE
                    GoogleMap.MAP_TYPE_SATELLITE -> GoogleMap.MAP_TYPE_NORMAL
                    GoogleMap.MAP_TYPE_NORMAL -> GoogleMap.MAP_TYPE_HYBRID
                    else -> GoogleMap.MAP_TYPE_NORMAL
                }
            }
        }
        categoriesBtn.onClick {
            // Until categories have loaded there is no dialog, and this button does nothing.
            dialogCategories?.show()
        }
        centerBtn.onClick {
            centerUser()
        }
    }



    // Listeners are bound again on every call so they act on the currently selected place. Only
    // the first mail address and first phone number are used, and each button is hidden when its
    // field is empty.
    private fun bindInfoLayout(selectedPlace: PlaceDetailResponse) {
        infoLayout.apply {
            findViewById<TextView>(R.id.title)!!.text = selectedPlace.strTitle
            findViewById<TextView>(R.id.city)!!.text = selectedPlace.strCity
            findViewById<TextView>(R.id.address)!!.text = selectedPlace.strAddress
            location.onClick {
                openCoordinates(selectedPlace.lat, selectedPlace.lon)
            }
            if (selectedPlace.arrayMail.isNotEmpty()) {
                mail.visible()
                mail.onClick {
                    sendMailTo(selectedPlace.arrayMail[0].strMail)
                }
            } else {
                mail.gone()
            }
            if (selectedPlace.arrayPhone.isNotEmpty()) {
                phone.visible()
                phone.onClick {
                    dialPhone(selectedPlace.arrayPhone[0].strPhone)
                }
            } else {
                phone.gone()
            }
            if (selectedPlace.strUrl.isNotEmpty()) {
                web.visible()
                web.onClick {
                    openWeb(selectedPlace.strUrl)
                }
            } else {
                web.gone()
            }
        }
    }

    private fun showInfoContainer() {
        // Anchors the panel to the bottom, offset by the toolbar height, and moves the categories
        // button just above the panel at the end side with a 16dp margin.
        constraint.animateSetChanges(layoutChanges = {
            clear(R.id.infoContainer, ConstraintSet.TOP)
            connect(R.id.infoContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, fragmentToolbar.height)
            connect(categoriesBtn.id, ConstraintSet.BOTTOM, R.id.infoContainer, ConstraintSet.TOP, MobappiApplication.dpToPx(0))
            setMargin(categoriesBtn.id, ConstraintSet.END, MobappiApplication.dpToPx(16))
            clear(categoriesBtn.id, ConstraintSet.START)
            setVisibility(R.id.infoContainer, ConstraintSet.VISIBLE)
        })
    }

    private fun hideInfoContainer() {
        // Pushes the panel below the screen and puts the categories button back 72dp from the
        // bottom. Once the animation ends, the panel is gone and the selected marker gets its
        // category icon back.
        constraint.animateSetChanges(postAction = {
            infoContainer.gone()
            selectedMarker?.let {
                it.first?.setIcon(BitmapDescriptorFactory.fromBitmap(it.second))
            }
        }, layoutChanges = {
            clear(R.id.infoContainer, ConstraintSet.BOTTOM)
            connect(R.id.infoContainer, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(categoriesBtn.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, MobappiApplication.dpToPx(72))
            connect(categoriesBtn.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        })
    }

    // On failure, shows the error message if there is one. On success, it reveals the content,
    // starts the icon downloads, then publishes the categories so the dialog is rebuilt.
    fun getCategories() {
        getPlacesCategories(module) { isOk, errorMsg, response ->
            when (!isOk) {
                true -> {
                    getMainActivity {
                        errorMsg?.let { AlertDialog.Builder(this).setMessage(it).positive(R.string.ok).show() }
                    }
                }
                false -> {
                    try {
                        groupContent.visible()
                        loading.gone()
                        response?.forEach { downloadAndSaveIconCategory(it.id, it.strUrlPinImg) }
                        liveCategories.value = response
                    } catch (e: Exception) {
                        // Any exception in this block is logged under the class name and does not
                        // reach the caller.
                        e.elog(javaClass.simpleName ?: "Unknown")
                    }
                }
            }
        }
    }

    // Hides the content behind the loading view until categories succeed. If the config fails, the
    // error dialog's OK button finishes the whole activity.
    fun getConfig() {
        try {
            loading.visible()
            groupContent.gone()
        } catch (e: Exception) {
            e.elog(javaClass.simpleName ?: "Unknown")
        }
        getPlacesConfig(module) { isOk, errorMsg, response ->
            when (!isOk) {
                true -> {
                    getMainActivity {
                        errorMsg?.let { AlertDialog.Builder(this).setMessage(it).apply {
                            positive(R.string.ok) { this@MapRootFragment.activity?.finish() }
                        }.show() }
                    }
                }
                false -> {
                    response?.let { placesConfigResponse ->
                        getMainActivity {
                            // The categories (which rebuild the category dialog through the
                            // observer) and the places come from their own calls.
                            getCategories()
                            // The places request runs beside getCategories, so markers may be
                            // drawn before the category icons arrive.
                            getPlacesList(module, 0) { isOk, _, places ->
                                if (isOk) {
                                    // placesList is refilled in place so the category dialog's
                                    // filters see the new data. Publishing it then triggers a
                                    // redraw.
                                    placesList.clear()
                                    placesList.addAll(places.orEmpty())
                                    livePlaces.value = placesList
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // An empty URL falls back to the default marker icon
    fun downloadAndSaveIconCategory(catid: Int, url:String) {
        if(url.isEmpty()) {
            mapCategoryIcon[catid] = defaultMarkerIcon
        } else {
            // Glide loads the image asynchronously, tied to this fragment's lifecycle. Markers
            // drawn before the image arrives keep whatever icon was in the map at that moment.
            Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            mapCategoryIcon[catid] = resource
                        }
                        // Nothing is removed here, so the stored bitmap stays in mapCategoryIcon
                        // after Glide clears the target.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
        }
    }

    // The lint check is suppressed because the location calls only run inside the callback from
    // askForPermissions for fine location.
    @SuppressLint("MissingPermission")
    private fun centerUser() {
        getMainActivity {
            this.askForPermissions(Manifest.permission.ACCESS_FINE_LOCATION) {
                googleMap?.isMyLocationEnabled = true
                // The found position is passed to the adapter as userLocation.
                LocationFinder.locationFinder.getLocation { lat, lon, _ -> mAdapter.userLocation = LatLng(lat, lon) }
            }
        }
    }

    // Swaps the menu icon to the map, hides the map controls and the info panel, then animates the
    // list and blur view into view.
    private fun showLocationList() {
        toggleListMenuItem?.setIcon(R.drawable.ic_map)
        centerBtn.invisible()
        layerTypeBtn.invisible()
        infoContainer.gone()
        categoriesBtn.gone()
        constraint.animateSetChanges(layoutChanges = {
            setVisibility(list.id, ConstraintSet.VISIBLE)
            setVisibility(blurView.id, ConstraintSet.VISIBLE)
        })
    }

    public fun hideLocationList() {
        toggleListMenuItem?.setIcon(R.drawable.ic_view_list)
        // The map controls come back only after the animation that hides the list and blur view
        // has finished.
        constraint.animateSetChanges(postAction = {
            centerBtn.show()
            centerBtn.visible()
            layerTypeBtn.visible()
            layerTypeBtn.show()
            categoriesBtn.visible()
        }, layoutChanges = {
            setVisibility(list.id, ConstraintSet.GONE)
            setVisibility(blurView.id, ConstraintSet.GONE)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_places, menu)
        toggleListMenuItem = menu.findItem(R.id.toggle_view)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = true
        when(item.itemId) {
            R.id.toggle_view -> {
                if(!locationListVisible) {
                    showLocationList()
                } else {
                    hideLocationList()
                }
                // The flag flips after the show or hide call, so it always matches the overlay
                // that was just drawn.
                locationListVisible = !locationListVisible
            }
            else -> {
                result = super.onOptionsItemSelected(item)
            }
        }
        return result
    }

    // Returns true when the back press was used to close the list overlay. Otherwise it returns
    // false, leaving the press to the caller.
    override fun onBackPressed(): Boolean {
        var result = false
        if (locationListVisible) {
            hideLocationList()
            locationListVisible = false
            result = true
        }
        return result
    }
}

/*
 * Drives the places map screen under Robolectric: each test reaches MapActivity from the grid
 * menu, or in one test a MapRootFragment inside the menu screen, waits for the map and its
 * markers, then works the markers, category dialog, buttons and list toggle. Waiting goes through
 * waitFor, which advances the main looper 100 ms between checks so the map's callbacks, posted
 * work and dialogs get to run. Tests that tap markers call loaded first, since it waits for all
 * five markers and answers the category dialog that arrives with them. pickCategory reads the
 * newest dialog, so it only works while the category dialog is the latest one showing.
 */
package com.alletia.mobappi

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.places.MapActivity
import com.alletia.mobappi.fragments.MapRootFragment
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.stubs.backend.StubBackend
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Places (smodplaces), opened from the grid menu's "Llocs d'interès" item. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class PlacesTest : BackendFirst() {
    @Before
    fun setUp() = freshStart()

    /** waitUntil in steps of 100 ms of the main looper's clock, so that delayed posts, frames and animations run. */
    private fun waitFor(what: String, done: () -> Boolean) =
        waitUntil(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /**
     * beforeClick runs after the menu shows the places item and before that item is tapped, so a
     * test can change the loaded menuConfig in time for MapActivity to use the changed value.
     */
    private fun openPlaces(beforeClick: () -> Unit = {}): MapActivity {
        val menu = next(launch(), MenuActivity::class.java).get()
        waitFor("the places item") { menu.window.decorView.viewWithText("Llocs d'interès") != null }
        beforeClick()
        // The click goes to clickableParent() of the label's view, not to the label itself.
        menu.window.decorView.viewWithText("Llocs d'interès")!!.clickableParent().performClick()
        return next(menu, MapActivity::class.java).get()
    }

    private fun MapActivity.map(): GoogleMap {
        var map: GoogleMap? = null
        // The map fragment is looked up in the child fragment manager of the activity's only
        // fragment; single() fails the test if the activity holds no fragment or more than one.
        val fragment = supportFragmentManager.fragments.single().childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
        // getMapAsync can hand over the map after it returns, so the callback's value is polled
        // with waitFor instead of read at once.
        fragment.getMapAsync { map = it }
        waitFor("the map") { map != null }
        return map!!
    }

    /** The map with all five places as markers, once the category dialog that comes up with them is answered "all". */
    private fun MapActivity.loaded(): GoogleMap = map().also { map ->
        waitFor("the places' markers") { map.markers.size == 5 }
        // Choosing "Totes" answers the dialog that came up with the markers and keeps all five
        // markers on the map.
        pickCategory("Totes")
    }

    /**
     * Clicks the row whose adapter item, as a string, equals choice; first throws if no row
     * matches, which fails the test.
     */
    private fun pickCategory(choice: String) {
        waitFor("the category dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        shadowOf(list).performItemClick((0 until list.adapter.count).first { list.adapter.getItem(it).toString() == choice })
        // idle() runs what the click posted to the main looper before the caller looks at the map.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the map view where [marker] is drawn. */
    private fun MapActivity.tap(map: GoogleMap, marker: Marker) {
        val mapView = findViewById<View>(R.id.mapFragment)!!
        // toScreenLocation gives pixel coordinates relative to the map view, which is why both
        // events go to mapView rather than to the window.
        val point = map.projection.toScreenLocation(marker.position)
        val time = SystemClock.uptimeMillis()
        // A DOWN and an UP at the same point, 50 ms apart in event time, make one tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x.toFloat(), point.y.toFloat(), 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point.x.toFloat(), point.y.toFloat(), 0))
        // The predicate is true at once, but waitFor still idles the main looper for 100 ms first,
        // so the work the tap posted runs before the caller reads the screen.
        waitFor("the tap") { true }
    }

    /**
     * LatLng equality compares the doubles exactly, so the coordinates must match the served ones
     * digit for digit; single() fails if no marker, or more than one, sits there.
     */
    private fun GoogleMap.marker(lat: Double, lon: Double) = markers.single { it.position == LatLng(lat, lon) }

    /**
     * nextStartedActivity removes and returns the oldest start not yet read, or null, so
     * consecutive calls in a test read consecutive starts.
     */
    private fun Activity.started(): Intent = shadowOf(this).nextStartedActivity

    @Test
    fun mapLoadsItsCategoriesIntoTheCategoryDialog() {
        val places = openPlaces()
        // The dialog is read straight after opening, without loaded(), so its items are seen
        // before any choice is made.
        waitFor("the category dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("Totes", "Patrimoni", "Serveis municipals", "Natura"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        // By the time the dialog shows, the loading view must already be gone.
        assertEquals(View.GONE, places.findViewById<View>(R.id.loading)!!.visibility)
    }

    @Test
    fun placesShowAsMarkersWithTheirDetailAndAsAList() {
        val places = openPlaces()
        val map = places.loaded()
        // Five positions, one per place, the same count loaded() waits for.
        assertEquals(setOf(LatLng(41.9809, 2.8196), LatLng(41.9832, 2.8231), LatLng(41.9801, 2.8203), LatLng(41.9778, 2.8162), LatLng(41.9861, 2.8290)),
            map.markers.map { it.position }.toSet())
        places.tap(map, map.marker(41.9801, 2.8203))
        val info = places.findViewById<View>(R.id.infoContainer)!!
        // The info container's texts, in the order they appear, for the tapped marker.
        assertEquals(listOf("Ajuntament", "El municipi", "Plaça de la Vila, 1"), info.texts())

        // Calling onOptionsItemSelected with a RoboMenuItem carrying the id skips opening the
        // options menu.
        places.onOptionsItemSelected(RoboMenuItem(R.id.toggle_view))
        waitFor("the list") { places.findViewById<View>(R.id.list)!!.visibility == View.VISIBLE }
        val list = places.findViewById<RecyclerView>(R.id.list)!!
        // containsAll ignores order and any other texts in the rows.
        assertTrue(list.texts().containsAll(listOf("Ajuntament", "Biblioteca municipal", "Església de Sant Pere", "Font del Roure", "Torre de guaita",
            "Camí de la Torre, s/n")))
    }

    @Test
    fun categoryFilterKeepsThatCategorysMarkers() {
        val places = openPlaces()
        places.loaded()
        places.findViewById<View>(R.id.categoriesBtn)!!.performClick()
        pickCategory("Serveis municipals")
        val map = places.map()
        // map() returns the same map; the wait covers the markers being redrawn after the pick.
        waitFor("the filtered markers") { map.markers.size == 2 }
        assertEquals(setOf(LatLng(41.9801, 2.8203), LatLng(41.9778, 2.8162)), map.markers.map { it.position }.toSet())
        places.onOptionsItemSelected(RoboMenuItem(R.id.toggle_view))
        waitFor("the list") { places.findViewById<View>(R.id.list)!!.visibility == View.VISIBLE }
        val titles = listOf("Ajuntament", "Biblioteca municipal", "Església de Sant Pere", "Font del Roure", "Torre de guaita")
        // Only texts that are place titles are kept and sorted; titles.take(2) gives "Ajuntament"
        // and "Biblioteca municipal", the two places expected under this category.
        assertEquals(titles.take(2), places.findViewById<RecyclerView>(R.id.list)!!.texts().filter { it in titles }.sorted())
    }

    @Test
    fun layerButtonCyclesTheMapTypeAndCenterShowsMyLocationAndDistances() {
        // Granted before the screen opens, so the screen sees the permission from its start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val places = openPlaces()
        val map = places.loaded()
        val layer = places.findViewById<View>(R.id.layerTypeBtn)!!
        // Starting from the normal type, three clicks give hybrid, satellite, then normal again;
        // each check runs right after its click, so the type must change without waiting.
        listOf(GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_NORMAL).forEach {
            layer.performClick()
            assertEquals(it, map.mapType)
        }
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix is at the same point as the 41.9801, 2.8203 marker, which is why one distance
        // reads "0,00 Km".
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.9801; longitude = 2.8203 })
        places.findViewById<View>(R.id.centerBtn)!!.performClick()
        assertTrue(map.isMyLocationEnabled)
        places.onOptionsItemSelected(RoboMenuItem(R.id.toggle_view))
        val list = places.findViewById<RecyclerView>(R.id.list)!!
        // Distances appear only after the fix is used, so the wait is on any list text ending in
        // "Km".
        waitFor("the distances") { list.texts().any { it.endsWith("Km") } }
        assertTrue(list.texts().containsAll(listOf("0,00 Km", "0,42 Km", "0,98 Km")))
    }

    @Test
    fun contactButtonsOfAPlaceHandOnToMailDialWebAndMaps() {
        val places = openPlaces()
        val map = places.loaded()
        // This marker's place has mail, phone and web filled in, unlike the one tapped in the next
        // test.
        places.tap(map, map.marker(41.9778, 2.8162))
        places.findViewById<View>(R.id.mail)!!.performClick()
        assertEquals("mailto:biblioteca@ajuntament.example", places.started().dataString)
        places.findViewById<View>(R.id.phone)!!.performClick()
        // Comparing a Pair checks the action and the URI in one assertion.
        assertEquals(Intent.ACTION_DIAL to "tel:972000222", places.started().let { it.action to it.dataString })
        places.findViewById<View>(R.id.web)!!.performClick()
        assertEquals("https://ajuntament.example/biblioteca", places.started().dataString)
        places.findViewById<View>(R.id.location)!!.performClick()
        // A geo URI with 0,0 and a q parameter asks a maps app to search for the place's
        // coordinates.
        assertEquals("geo:0,0?q=41.9778,2.8162", places.started().dataString)
    }

    @Test
    fun placeWithoutContactsHidesThemAndMissingMailAppShowsAToast() {
        val places = openPlaces()
        val map = places.loaded()
        // The place at 41.9832, 2.8231 has no mail, phone or web, so all three buttons are GONE.
        places.tap(map, map.marker(41.9832, 2.8231))
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(R.id.mail, R.id.phone, R.id.web).map { places.findViewById<View>(it)!!.visibility })
        // Tapping another place brings the mail button back before the missing-app case is tried.
        places.tap(map, map.marker(41.9801, 2.8203))
        // With checkActivities(true), Robolectric's startActivity throws when no registered
        // activity resolves the intent, so the mail click reaches the app's not-found toast.
        shadowOf(app).checkActivities(true)
        places.findViewById<View>(R.id.mail)!!.performClick()
        assertEquals(app.getString(R.string.intent_app_not_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sideMenuOpensTheMapInTheMenuScreen() {
        // Set after freshStart and before launch(), so the menu built for this test has
        // R.id.sideList holding the places item.
        StubBackend.app = "sidemenu"
        val menu = next(launch(), MenuActivity::class.java).get()
        val side = menu.findViewById<View>(R.id.sideList)!!
        waitFor("the places item") { side.viewWithText("Llocs d'interès") != null }
        side.viewWithText("Llocs d'interès")!!.clickableParent().performClick()
        // The fragment is looked up again on each poll, since it is only added after the click;
        // singleOrNull keeps the poll null until exactly one is there.
        waitFor("the places' markers") { menu.supportFragmentManager.fragments.filterIsInstance<MapRootFragment>().singleOrNull()?.googleMap?.markers?.size == 5 }
        val fragment = menu.supportFragmentManager.fragments.filterIsInstance<MapRootFragment>().single()
        pickCategory("Patrimoni")
        // "Patrimoni" keeps only the two markers whose positions are listed.
        assertEquals(setOf(LatLng(41.9809, 2.8196), LatLng(41.9832, 2.8231)), fragment.googleMap!!.markers.map { it.position }.toSet())
    }

    @Test
    fun refusedConfigShowsTheMessageAndOkClosesTheMap() {
        // Points the places module at the news module's path before the click, so the map screen
        // receives the message checked below instead of places.
        val places = openPlaces { menuConfig.menuItems.first { it.module == "smodplaces" }.urlWS = backend + "smodnews/" }
        waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Secció de notícies desconeguda", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // isFinishing turns true once the activity has called finish() after the button press.
        waitFor("the map to close") { places.isFinishing }
    }
}

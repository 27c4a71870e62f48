/*
 * Drives the routes module under Robolectric, from the grid menu's "Rutes" item down through
 * category screens, route lists, a route's map and a place's detail. Every step taps a visible
 * text in the current activity, then passes that activity and the expected screen class to next
 * and uses the activity it returns. Each step therefore depends on the previous one having
 * launched its screen. Content that loads asynchronously is awaited with waitUntil before any
 * assertion. Checks cover the texts shown, the map's polylines, markers and camera, the intents
 * started, the audio player's state, and the error dialogs that close a screen.
 */
package com.alletia.mobappi

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.RouteActivity
import com.alletia.mobappi.activities.RoutePlaceDetailActivity
import com.alletia.mobappi.activities.RoutesActivity
import com.alletia.mobappi.activities.RoutesCategoriesActivity
import com.alletia.mobappi.fragments.MapRouteFragment
import com.alletia.mobappi.helpers.menuConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Routes, from the grid menu's routes item against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RoutesTest : BackendFirst() {
    @Before
    fun setUp() {
        // Runs before every test, so each test's navigation begins from freshStart rather than
        // from whatever an earlier test left behind.
        freshStart()
    }

    /** The app from its start, with the grid menu's routes item tapped. */
    private fun routes(): RoutesCategoriesActivity = next(launch(), MenuActivity::class.java).get().open("Rutes", RoutesCategoriesActivity::class.java)

    /**
     * Taps the text in this activity, then resolves the activity of the given class started from
     * it. The concrete return type lets calls chain one screen after another.
     */
    private fun <T : Activity> Activity.open(text: String, type: Class<T>): T = tap(text).let { next(this, type).get() }

    /**
     * Opens the route "El nucli antic" through two category levels ("A peu", then "Patrimoni") and
     * its route list.
     */
    private fun routeMap(): RouteActivity {
        // Grants fine location on the application's shadow before any route screen is created, so
        // the map screen starts with the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        return routes().open("A peu", RoutesCategoriesActivity::class.java)
            .open("Patrimoni", RoutesActivity::class.java).open("El nucli antic", RouteActivity::class.java)
    }

    @Test
    fun menuOpensTopCategoriesAndACategoryWithSubcategoriesOpensThem() {
        val top = routes()
        // The top-level categories load asynchronously, so the last expected title is awaited
        // before the full set is checked.
        waitUntil("the categories") { top.window.decorView.texts().contains("En bicicleta") }
        assertTrue(top.window.decorView.texts().containsAll(listOf("A peu", "Itineraris per fer caminant", "En bicicleta")))
        // "Patrimoni" is a sub-category of "A peu", so it must not appear at the top level.
        assertTrue("Patrimoni" !in top.window.decorView.texts())

        // A category with sub-categories opens another RoutesCategoriesActivity rather than a
        // route list.
        val sub = top.open("A peu", RoutesCategoriesActivity::class.java)
        waitUntil("the sub-categories") { sub.window.decorView.texts().containsAll(listOf("Patrimoni", "Natura")) }
        // The sub-level's action bar title is the tapped category's name.
        assertEquals("A peu", sub.supportActionBar?.title)
    }

    @Test
    fun leafCategoryListsItsRoutes() {
        // "En bicicleta" has no sub-categories, so tapping it opens RoutesActivity directly.
        val routes = routes().open("En bicicleta", RoutesActivity::class.java)
        waitUntil("the routes") { routes.window.decorView.texts().contains("Volta al terme") }
        assertTrue(routes.window.decorView.texts().contains("Circuit de 18 km per pistes i camins asfaltats."))
        // A route from another category must not leak into this list.
        assertTrue("El nucli antic" !in routes.window.decorView.texts())
    }

    @Test
    fun routeMapDrawsTheKmlTrackAndPlacesAndListsThePlaces() {
        val route = routeMap()
        // single() fails if the route screen holds no MapRouteFragment, or more than one.
        val fragment = route.supportFragmentManager.fragments.filterIsInstance<MapRouteFragment>().single()
        // googleMap stays null until the map is ready, and the KML layer draws later still, so the
        // wait tolerates both.
        waitUntil("the KML layer") { fragment.googleMap?.polylines?.isNotEmpty() == true }
        val map = fragment.googleMap!!
        // The KML track becomes one polyline of 4 points. Each of the 3 places gets one marker.
        assertEquals(4, map.polylines.single().points.size)
        assertEquals(3, map.markers.size)
        // The camera frames the places.
        val target = map.cameraPosition.target
        // The camera target must fall inside the places' bounding box, latitude 41.9801 to 41.9832
        // and longitude 2.8196 to 2.8231.
        assertTrue(target.latitude in 41.9801..41.9832 && target.longitude in 2.8196..2.8231)

        // toggle_view switches from the map to the place list.
        route.onOptionsItemSelected(RoboMenuItem(R.id.toggle_view))
        waitUntil("the place list") { route.window.decorView.texts().containsAll(listOf("Plaça de la Vila", "Església de Sant Pere", "Torre de guaita")) }
    }

    @Test
    fun placeDetailShowsItsDataAndPlaysItsAudio() {
        val route = routeMap()
        // Switches to the list first, so the place name is a tappable text.
        route.onOptionsItemSelected(RoboMenuItem(R.id.toggle_view))
        val detail = route.open("Plaça de la Vila", RoutePlaceDetailActivity::class.java)
        waitUntil("the place's detail") { detail.window.decorView.texts().contains("Inici de la ruta") }
        val texts = detail.window.decorView.texts()
        // The address is shown as street and postcode line joined by a newline.
        assertTrue(texts.containsAll(listOf("Plaça de la Vila", "972000444", "turisme@ajuntament.example", "Plaça de la Vila\n17770 El municipi")))
        assertTrue("600000555" !in texts)
        // This place has no video, so its button is gone rather than disabled.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.videoButton)!!.visibility)
        detail.findViewById<View>(R.id.directions)!!.performClick()
        // Directions start a google.navigation intent whose query is the place's
        // latitude,longitude.
        assertEquals("google.navigation:q=41.9801,2.8203", shadowOf(detail).nextStartedActivity.data.toString())
        detail.findViewById<View>(R.id.moreInfoButton)!!.performClick()
        // More info passes the page address as the "url" extra, not as intent data.
        assertEquals("https://ajuntament.example/turisme", shadowOf(detail).nextStartedActivity.getStringExtra("url"))

        // The audio guide the stand-in serves plays in the bottom player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend + "smodroutes/audio/placa.wav"), ShadowMediaPlayer.MediaInfo(3000, 0))
        // The media info registered above gives this URL a 3000 ms duration. Without it,
        // ShadowMediaPlayer would not prepare the source.
        detail.findViewById<View>(R.id.audioButton)!!.performClick()
        // The progress bar's max equals the duration in milliseconds.
        waitUntil("the player to start") { detail.findViewById<SeekBar>(R.id.bottomPlayerProgress)!!.max == 3000 }
        // 3000 ms is formatted as 00:03 after the slash.
        assertTrue(detail.findViewById<TextView>(R.id.bottomPlayerTime)!!.text.endsWith(" / 00:03"))
    }

    @Test
    fun categoryWithoutRoutesShowsNoRoutesAndCloses() {
        val routes = routes().open("A cavall", RoutesActivity::class.java)
        // A category with no routes opens its list screen but shows the no-routes message.
        assertEquals(app.getString(R.string.routes_no_routes), shownDialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The condition is already true. The call only gives the click one pass of waitUntil
        // before isFinishing is read.
        waitUntil("the dialog's OK") { true }
        assertTrue(routes.isFinishing)
    }

    @Test
    fun failedRoutesConfigClosesTheMenu() {
        val menu = next(launch(), MenuActivity::class.java).get()
        // Waits for the menu configuration to load before rewriting it.
        waitUntil("the menu") { menuConfig.menuItems.isNotEmpty() }
        // Points the routes module's urlWS at "nowhere/", so the routes configuration request
        // fails.
        menuConfig.menuItems.first { it.module == "smodroutes" }.urlWS = backend + "nowhere/"
        menu.tap("Rutes")
        // Only requires that a dialog is shown. Its text is not checked.
        shownDialogMessage()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the dialog's OK") { true }
        assertTrue(menu.isFinishing)
        // The categories screen is never started.
        assertEquals(null, shadowOf(menu).nextStartedActivity)
    }

    @Test
    fun unknownPlaceShowsTheServersMessageAndCloses() {
        val from = routes()
        // Opens the detail directly with ids 999 and 4, bypassing the list. The companion's
        // extension is reached with with().
        with(RoutePlaceDetailActivity) { from.openRoutePlaceDetailActivity(999, 4) }
        val detail = next(from, RoutePlaceDetailActivity::class.java).get()
        // The dialog shows the server's own message rather than an app string.
        assertEquals("Aquest punt de la ruta no existeix", shownDialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the dialog's OK") { true }
        assertTrue(detail.isFinishing)
    }
}

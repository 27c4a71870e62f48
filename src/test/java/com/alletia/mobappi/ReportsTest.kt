/*
 * Walks the reports wizard (category, location, description, photos, contact), whose steps are
 * child fragments of ReportsRootFragment found by tag, and checks what happens on sending and on
 * errors. step waits until a tagged fragment's view is attached to the window, which is how a test
 * knows the wizard moved on; nextStep presses the shared R.id.nextStep button. Addresses come from
 * one of two Geocoder shadows chosen per test with @Config, and the device fix from deviceFix,
 * which must run before the location switch is turned on. Failed configs and sends are caused by
 * changing a module's urlWS in menuConfig after the menu has loaded and before the request goes
 * out.
 */
package com.alletia.mobappi

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.reports.ReportsActivity
import com.alletia.mobappi.fragments.reports.ReportsImagesFragment
import com.alletia.mobappi.fragments.reports.ReportsRootFragment
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.sbaseobjects.views.SEditText
import com.google.android.gms.maps.SupportMapFragment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** Reports, from the grid menu's reports item against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReportsTest : BackendFirst() {
    @Before
    fun setUp() {
        freshStart()
        // Granted for every test, before any reports screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** The app from its start, with the grid menu's reports item tapped. */
    private fun reports(): ReportsActivity {
        val menu = next(launch(), MenuActivity::class.java).get()
        menu.tap("Incidències")
        return next(menu, ReportsActivity::class.java).get()
    }

    /**
     * Fails if the activity holds no ReportsRootFragment or more than one.
     */
    private val ReportsActivity.root get() = supportFragmentManager.fragments.filterIsInstance<ReportsRootFragment>().single()

    /** The view of the wizard step with [tag], once it shows. */
    private fun ReportsActivity.step(tag: String): View {
        // A fragment can exist before its view is in the window; waiting for isAttachedToWindow
        // makes typing and clicks land on a step that is shown.
        waitUntil("step $tag") { root.childFragmentManager.findFragmentByTag(tag)?.view?.isAttachedToWindow == true }
        return root.childFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    /**
     * The same R.id.nextStep button moves on from every step, and on the last one sends.
     */
    private fun ReportsActivity.nextStep() = findViewById<TextView>(R.id.nextStep)!!.performClick()

    private fun View.type(id: Int, text: String) = findViewById<SEditText>(id)!!.setText(text)

    /** Category, location step left off, description: the wizard then stands on the photos step. */
    private fun toPhotos(activity: ReportsActivity) {
        // Tapping a category starts the wizard on its location step.
        activity.tap("Via pública")
        activity.step("locationFragment")
        // The location step is passed with the map switch left off.
        activity.nextStep()
        activity.step("descriptionFragment").type(R.id.descripcio, "Un forat a la vorera")
        activity.nextStep()
        // Returns once the photos step is shown, with no photo added.
        activity.step("imagesFragment")
    }

    private fun shownReportDialog(): View {
        waitUntil("the report's answer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's decor view, so the title and the action button can be looked up in it.
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** The device's geocoder: every position is in Carrer Major 12. */
    @Implements(Geocoder::class)
    class TownGeocoder {
        /**
         * Replaces Geocoder.getFromLocation: whatever the arguments, it returns one Address whose
         * first line is the address the test expects.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = listOf(Address(Locale.getDefault()).apply {
            thoroughfare = "Carrer Major"; subThoroughfare = "12"; locality = "El municipi"; setAddressLine(0, "Carrer Major 12, El municipi")
        })
    }

    /** A device whose geocoder service is unavailable, as offline: every lookup fails. */
    @Implements(Geocoder::class)
    class OfflineGeocoder {
        /**
         * Every lookup throws IOException, as getFromLocation does when no geocoder service is
         * reachable.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = throw IOException("Service not Available")
    }

    /** The device's fix. */
    private fun deviceFix() = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { provider ->
        shadowOf(locations).setProviderEnabled(provider, true)
        // GPS and network get the same last known fix, so whichever provider the app reads gives
        // 41.9805, 2.8210.
        shadowOf(locations).setLastKnownLocation(provider, Location(provider).apply { latitude = 41.9805; longitude = 2.8210 })
    }

    @Test
    @Config(shadows = [TownGeocoder::class])
    fun fiveStepReportIsSentWithItsLocationAndPhoto() {
        // The device's fix and its address.
        deviceFix()

        val activity = reports()
        waitUntil("the categories") { activity.window.decorView.texts().containsAll(listOf("Enllumenat públic", "Via pública")) }
        // On the category step the next button is hidden; a category tap is what moves on.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nextStep)!!.visibility)

        // Location: switching the map on pins my location and looks its address up.
        activity.tap("Via pública")
        val location = activity.step("locationFragment")
        val locationStep = activity.root.childFragmentManager.findFragmentByTag("locationFragment")!!
        // The map fragment's view must exist before the switch is pressed.
        waitUntil("the map") { (locationStep.childFragmentManager.fragments.single() as SupportMapFragment).view != null }
        location.findViewById<Switch>(R.id.showMap)!!.performClick()
        val map = mapIn(locationStep)
        waitUntil("the pin") { map.markers.size == 1 }
        // The pin's latitude must be the fix's, 41.9805, within 1e-9.
        assertEquals(41.9805, map.markers.single().position.latitude, 1e-9)
        // The subtitle shows the first address line returned by TownGeocoder.
        waitUntil("the address") { location.findViewById<TextView>(R.id.subtitle)!!.text == "Carrer Major 12, El municipi" }
        activity.nextStep()

        // Description.
        activity.step("descriptionFragment").type(R.id.descripcio, "Fanal apagat davant de l'escola")
        activity.nextStep()

        // One photo from the camera.
        activity.step("imagesFragment").findViewById<View>(R.id.card1)!!.performClick()
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 0 of the photo source chooser starts the camera.
        shadowOf(chooser.listView).performItemClick(0)
        val images = activity.root.childFragmentManager.findFragmentByTag("imagesFragment")!!
        // nextStartedActivityForResult gives the camera intent the app started, which
        // receiveResult needs to route the result back.
        val camera = shadowOf(activity).nextStartedActivityForResult
        // The bitmap goes in the "data" extra, where a camera returns its thumbnail.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        // deleteCard2 turning visible is what this test takes as the photo having filled a slot.
        waitUntil("the photo") { images.requireView().findViewById<View>(R.id.deleteCard2)!!.visibility == View.VISIBLE }
        activity.nextStep()

        // Contact data: the address comes from the location step.
        val contact = activity.step("contactFragment")
        // The address field is filled from the location step's looked-up address.
        assertEquals("Carrer Major 12, El municipi", contact.findViewById<SEditText>(R.id.adreca)!!.text.toString())
        contact.type(R.id.nom, "Anna")
        contact.type(R.id.mail, "anna@correu.example")
        contact.type(R.id.telefon, "600111222")
        activity.nextStep()

        val answer = shownReportDialog()
        assertEquals(app.getString(R.string.nova_incidencia_enviada_title), answer.findViewById<TextView>(R.id.title)!!.text.toString())
        answer.findViewById<View>(R.id.action)!!.performClick()
        // The action button of the success dialog closes the wizard.
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(shadows = [OfflineGeocoder::class])
    fun locationWhoseAddressCannotBeLookedUpLeavesTheAddressToBeTyped() {
        deviceFix()
        val activity = reports()
        activity.tap("Via pública")
        val location = activity.step("locationFragment")
        val locationStep = activity.root.childFragmentManager.findFragmentByTag("locationFragment")!!
        waitUntil("the map") { (locationStep.childFragmentManager.fragments.single() as SupportMapFragment).view != null }
        location.findViewById<Switch>(R.id.showMap)!!.performClick()
        waitUntil("the pin") { mapIn(locationStep).markers.size == 1 }
        activity.nextStep()
        activity.step("descriptionFragment").type(R.id.descripcio, "Fanal apagat davant de l'escola")
        activity.nextStep()
        activity.step("imagesFragment")
        activity.nextStep()
        // The lookup failed, so the address field stays empty for the user to type.
        assertEquals("", activity.step("contactFragment").findViewById<SEditText>(R.id.adreca)!!.text.toString())
    }

    @Test
    fun aPhotoFromTheGalleryFillsASlot() {
        val activity = reports()
        toPhotos(activity)
        val images = activity.root.childFragmentManager.findFragmentByTag("imagesFragment") as ReportsImagesFragment
        // A gallery hands its pick as a content: address.
        val photo = Uri.parse("content://media/external/images/media/7")
        // An 8 by 8 PNG encoded in memory to serve as the picked file's contents.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Registering the stream makes the content resolver return these bytes when the app opens
        // the photo URI.
        shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(png.toByteArray()))
        // addImage is called directly, as the gallery's result would call it, without starting a
        // gallery.
        images.addImage(photo)
        waitUntil("the photo") { images.requireView().findViewById<View>(R.id.deleteCard2)!!.visibility == View.VISIBLE }
    }

    private fun mapIn(step: Fragment) = (step.childFragmentManager.fragments.single() as SupportMapFragment).let { fragment ->
        var map: com.google.android.gms.maps.GoogleMap? = null
        // The map can arrive after getMapAsync returns, so it is polled until set.
        fragment.getMapAsync { map = it }
        waitUntil("the map object") { map != null }
        map!!
    }

    @Test
    fun requiredContactFieldsLeftEmptyStopTheSend() {
        val activity = reports()
        toPhotos(activity)
        // The photos step is left with no photo.
        activity.nextStep()
        val contact = activity.step("contactFragment")
        contact.type(R.id.nom, "Anna")
        // Only the name is filled, so the send is expected to stop on the other required fields.
        activity.nextStep()
        val required = app.getString(R.string.nova_incidencia_camp_obligatori)
        assertEquals(required, contact.findViewById<SEditText>(R.id.mail)!!.error)
        assertEquals(required, contact.findViewById<SEditText>(R.id.telefon)!!.error)
        // Name is filled and the surname is optional.
        assertEquals(null, contact.findViewById<SEditText>(R.id.nom)!!.error)
        assertEquals(null, contact.findViewById<SEditText>(R.id.cognom)!!.error)
        // The progress view stays GONE, so no send was started.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress)!!.visibility)
    }

    @Test
    fun refusedReportShowsTheErrorAndStaysOpen() {
        val activity = reports()
        toPhotos(activity)
        activity.nextStep()
        val contact = activity.step("contactFragment")
        contact.type(R.id.nom, "Anna")
        contact.type(R.id.mail, "anna@correu.example")
        contact.type(R.id.telefon, "600111222")
        // The report goes to a path the stand-in does not serve.
        menuConfig.menuItems.first { it.module == "smodreports" }.urlWS = backend + "smodreports/closed/"
        // The send goes to the path set above and comes back as an error.
        activity.nextStep()

        val answer = shownReportDialog()
        assertEquals(app.getString(R.string.generic_error_title), answer.findViewById<TextView>(R.id.title)!!.text.toString())
        answer.findViewById<View>(R.id.action)!!.performClick()
        // After the error dialog, the wizard stays open on the contact step.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun failedConfigOffersARetryThatLoadsTheCategories() {
        val menu = next(launch(), MenuActivity::class.java).get()
        // Waiting for menuConfig makes sure the reports item exists before its URL is changed.
        waitUntil("the menu") { menuConfig.menuItems.isNotEmpty() }
        val item = menuConfig.menuItems.first { it.module == "smodreports" }
        // The served URL is kept so it can be restored before the retry.
        val served = item.urlWS
        item.urlWS = backend + "smodreports/closed/"
        menu.tap("Incidències")
        val activity = next(menu, ReportsActivity::class.java).get()
        waitUntil("the config's error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The failed config leaves the category list empty.
        assertTrue("Via pública" !in activity.window.decorView.texts())

        // Restored before the neutral button is pressed, so the retry loads the categories.
        item.urlWS = served
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        waitUntil("the categories") { activity.window.decorView.texts().contains("Via pública") }
    }

    @Test
    fun sideMenuOpensTheWizardBesideTheMenu() {
        // The wizard opens as a ReportsRootFragment inside the menu screen rather than as its own
        // activity.
        val menu = sideMenuOpening("Incidències")
        waitUntil("the categories") { menu.supportFragmentManager.fragments.any { it is ReportsRootFragment } && "Via pública" in menu.window.decorView.texts() }
    }

    @Test
    fun categoryWithItsOwnPageShowsItInsteadOfTheMap() {
        val activity = reports()
        activity.tap("Neteja i residus")
        val location = activity.step("locationFragment")
        assertEquals(View.GONE, location.findViewById<View>(R.id.showMap)!!.visibility)
        // This category shows no map switch and no next button on its location step.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nextStep)!!.visibility)
        val page = activity.root.childFragmentManager.findFragmentByTag("locationFragment")!!.childFragmentManager.fragments.single()
        // The class is compared by simple name, so no import of the fragment class is needed.
        assertEquals("SWebViewFragment", page.javaClass.simpleName)
    }
}

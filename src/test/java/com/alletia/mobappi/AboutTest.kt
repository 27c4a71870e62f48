/*
 * Robolectric tests that drive the about and contact module through AboutActivity against
 * StubBackend, checking tabs, galleries, the image preview, the intents that rows start and the
 * dialogs they open. Most tests reach the screen through about(), which opens the menu and taps an
 * entry. section() instead appends a built MenuModule to menuConfig and opens AboutActivity
 * directly with a section id. The shared helpers read the whole window's texts, the latest dialog
 * and the queue of started intents. The texts they wait for are the exact strings StubBackend
 * serves.
 */
package com.alletia.mobappi

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alletia.mobappi.activities.ImagesPreviewActivity
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.about.AboutActivity
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.objects.smenu.MenuModule
import com.alletia.mobappi.stubs.backend.StubBackend
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * About / contact (smodabout). The stand-in serves "Informació" (one about item with a
 * gallery and a video, two contact items) and "Serveis" (contact page first with one item, two
 * about items).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class AboutTest : BackendFirst() {
    /**
     * Runs before every test, so each test starts from freshStart rather than from the state an
     * earlier test left.
     */
    @Before
    fun setUp() = freshStart()

    /**
     * Returns the trimmed texts of the tree once all [texts] are among them. Order is not checked,
     * and one occurrence of each text is enough; for example, asking for A and B passes on ["A ",
     * "B", "C"] and returns [A, B, C].
     */
    private fun View.shows(vararg texts: String): List<String> {
        // A lambda, so each call reads the screen as it is at that moment rather than once.
        val shown = { texts().map { it.trim() } }
        try {
            // When waitUntil gives up with an AssertionError, the error is rethrown with the texts
            // actually shown appended, so a failure reports what was there instead.
            waitUntil("${texts.toList()} on screen") { shown().containsAll(texts.toList()) }
        } catch (e: AssertionError) { throw AssertionError("${e.message}; shown: ${shown()}") }
        return shown()
    }

    /**
     * The decor view spans the whole window, toolbar and tab layout included, so texts and taps
     * reach every part of the screen.
     */
    private val Activity.root: View get() = window.decorView

    /**
     * Returns the most recent dialog once it is showing; a dialog opened after the wait would be
     * the one returned.
     */
    private fun dialog(): Dialog {
        waitUntil("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so successive calls step
     * through the started activities in order.
     */
    private fun Activity.started(): Intent = shadowOf(this).nextStartedActivity

    /**
     * Launches the app, takes the MenuActivity it starts, taps the menu entry with text [item] and
     * returns the AboutActivity that tap starts.
     */
    private fun about(item: String): AboutActivity {
        val menu = next(launch(), MenuActivity::class.java).get()
        menu.root.tap(item)
        return next(menu, AboutActivity::class.java).get()
    }

    /**
     * Every tab of the TabLayout in position order; an empty list when tabCount is 0.
     */
    private fun AboutActivity.tabs() = findViewById<TabLayout>(R.id.tabLayout)!!.let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!! } }

    /**
     * Selects the first tab whose text equals [title]; throws NoSuchElementException when none
     * matches.
     */
    private fun AboutActivity.tab(title: String) = tabs().first { it.text == title }.select()

    /**
     * The full-screen preview pager that lives inside AboutActivity itself.
     */
    private fun AboutActivity.preview(): ViewPager2 = findViewById(R.id.imagePreviewViewpager)!!

    @Test
    fun aboutShowsItsItemGalleryAndVideoAndTheContactDialogsActions() {
        val about = about("Informació")
        // The description must match after trimming, including the blank line written as two
        // newlines.
        about.root.shows("El municipi", "Contacte", "Ajuntament", "Biblioteca",
            "Municipi de la plana, amb un nucli antic al voltant de l'església i masies escampades pel terme.\n\nTé uns 800 habitants i celebra la festa major a l'estiu.")
        assertEquals("Informació", about.title)
        // The about page comes first here, and the contact page second.
        assertEquals(listOf("El municipi", "Contacte"), about.tabs().map { it.text.toString() })
        // In this app the terms item is present in the toolbar menu but hidden.
        assertFalse(about.findViewById<Toolbar>(R.id.fragmentToolbar)!!.menu.findItem(R.id.terms_item).isVisible)

        // the item's gallery opens the full-screen preview on the tapped image; a tap on the background closes it
        val pages = about.findViewById<ViewPager2>(R.id.imagesPager)!!.getChildAt(0) as RecyclerView
        // ViewPager2 keeps its pages in an internal RecyclerView, its child 0, whose rows exist
        // only after layout; the click must wait for them.
        waitUntil("the gallery") { pages.childCount > 0 }
        pages.getChildAt(0).performClick()
        assertEquals(View.VISIBLE, about.preview().visibility)
        // The preview holds the whole gallery of three images, not only the one tapped.
        assertEquals(3, about.preview().adapter!!.itemCount)
        about.findViewById<View>(R.id.imagePreviewBackground)!!.performClick()
        assertEquals(View.GONE, about.preview().visibility)

        about.findViewById<View>(R.id.playButton)!!.performClick()
        // The play button starts an intent whose data is the item's video address.
        assertEquals("https://video.example/municipi", about.started().dataString)

        // several contact items: each row opens its detail, whose rows open the map, dialer and mail
        about.tab("Contacte")
        // With several contact items, a tapped row opens its detail in a dialog rather than in a
        // new activity.
        about.root.tap("Biblioteca")
        val detail = dialog().window!!.decorView
        detail.shows("Préstec de llibres i sala d'estudi.", "Dimarts i dijous, de 16 a 20 h.",
            app.getString(R.string.contact_extra_title_default), "Carrer de l'Escola, 5")
        detail.tap("Carrer de l'Escola, 5")
        // The address row starts a geo URI carrying the coordinates with six decimal places.
        assertEquals("geo:41.981200,2.821500", about.started().dataString)
        detail.tap("972000001")
        // The phone row uses ACTION_DIAL, which only fills in the dialer.
        about.started().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:972000001", it.dataString) }
        detail.tap("biblioteca@ajuntament.example")
        about.started().let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("mailto:biblioteca@ajuntament.example", it.dataString) }
    }

    @Test
    fun contactFirstShowsOneItemInlineAndSeveralAboutItemsOpenTheirDialog() {
        val about = about("Serveis")
        // With a single contact item, its fields appear inline on the contact page, with no list
        // of rows.
        about.root.shows("On som", "Serveis", "Oficina de serveis", "Tràmits", "972000002")
        assertEquals(listOf("On som", "Serveis"), about.tabs().map { it.text.toString() })
        about.root.tap("Tràmits")
        // The Tràmits row starts an intent for a web address.
        assertEquals("https://seu.example/", about.started().dataString)

        // the contact gallery opens the preview on the second picture
        val gallery = about.findViewById<RecyclerView>(R.id.listImages)!!
        // Waits until both pictures of the contact gallery are laid out, so that child 1 exists.
        waitUntil("the gallery") { gallery.childCount == 2 }
        gallery.getChildAt(1).performClick()
        assertEquals(View.VISIBLE, about.preview().visibility)
        // currentItem is zero-based, so 1 means the preview opened on the tapped second picture.
        assertEquals(1, about.preview().currentItem)
        // Back closes the open preview.
        about.onBackPressed()
        assertEquals(View.GONE, about.preview().visibility)

        // about items sorted by their order, each a row that opens the item in full
        about.tab("Serveis")
        val list = about.findViewById<RecyclerView>(R.id.list)!!
        waitUntil("the about items") { list.adapter?.itemCount == 2 }
        // The list texts are exactly the two titles, in this order.
        assertEquals(listOf("Deixalleria", "Piscina municipal"), list.texts())
        about.root.tap("Deixalleria")
        val item = dialog().window!!.decorView
        item.shows("Recollida de voluminosos i residus especials els dissabtes al matí.")
        val pages = item.findViewById<ViewPager2>(R.id.imagesPager)!!.getChildAt(0) as RecyclerView
        waitUntil("the item's pictures") { pages.childCount > 0 }
        pages.getChildAt(0).performClick()
        // From inside the dialog, a gallery tap starts ImagesPreviewActivity instead of the inline
        // preview used on the activity.
        val preview = next(about, ImagesPreviewActivity::class.java).get()
        assertEquals(2, preview.findViewById<ViewPager2>(R.id.imagePreviewViewpager)!!.adapter!!.itemCount)
    }

    @Test
    fun termsItemShowsTheLegalTextAgain() {
        // The legal variant of the app, with data protection already marked as accepted in
        // preferences.
        StubBackend.app = "legal"
        MPreferences.dataProtectionAccepted = true
        val about = about("Informació")
        // The terms item becomes visible only after the screen has loaded, so the test waits for
        // it before taking it.
        val terms = about.findViewById<Toolbar>(R.id.fragmentToolbar)!!.menu.let { menu ->
            waitUntil("the terms item") { menu.findItem(R.id.terms_item)?.isVisible == true }
            menu.findItem(R.id.terms_item)
        }
        // Selects the item through the activity's own handler, as a tap on the toolbar menu would.
        about.onOptionsItemSelected(terms)
        dialog().window!!.decorView.shows(
            "Les dades personals que faciliteu a l'aplicació es tracten per prestar els serveis municipals que demaneu.")
    }

    /** Opens the about module's section [id], added to the menu as "Arxiu". */
    private fun section(id: Int): AboutActivity {
        val menu = next(launch(), MenuActivity::class.java).get()
        // menuConfig must be loaded first, or the lookup of the module with id 10 below would find
        // nothing.
        waitUntil("the menu") { menuConfig.menuItems.isNotEmpty() }
        // Assigns a new list with the module appended; the module reuses the urlWS of the item
        // with id 10 and differs only in its id, module name and title.
        menuConfig.menuItems = menuConfig.menuItems + MenuModule().apply {
            this.id = id; module = "smodabout"; title = "Arxiu"; urlWS = menuConfig.menuItems.first { it.id == 10 }.urlWS
        }
        // Opens the section directly by title and id, without tapping the menu.
        AboutActivity.open(menu, "Arxiu", id)
        return next(menu, AboutActivity::class.java).get()
    }

    @Test
    fun sectionRefusedByTheServerShowsItsMessage() {
        // StubBackend refuses this section id, and the screen shows the server's message in a
        // dialog.
        section(99)
        assertEquals("Secció d'informació desconeguda", shownDialogMessage())
    }

    @Test
    fun sectionWithNeitherPageOpensWithoutTabs() {
        // What the app's main thread throws, which would end the app on a device.
        val crashes = mutableListOf<Throwable>()
        // The uncaught-exception handler of the main thread is replaced, so that anything thrown
        // there is collected instead of failing elsewhere.
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val about = section(17)
            // The progress view hidden marks the end of loading the section's configuration.
            waitUntil("the section's config") { about.findViewById<View>(R.id.progress)!!.visibility == View.GONE }
            // A section with neither page gets no tabs at all.
            assertEquals(0, about.tabs().size)
        } finally {
            // Restored in finally, so the original handler comes back even when an assertion above
            // fails.
            main.uncaughtExceptionHandler = handler
        }
        // Checked after the restore: any throwable from the main thread fails the test and is
        // listed in the message.
        assertEquals(listOf<Throwable>(), crashes)
    }
}

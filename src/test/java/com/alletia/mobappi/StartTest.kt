package com.alletia.mobappi

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.stubs.backend.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** The start, from the launcher through sconfig and smenu/list to the menu, and its two error answers; every module opens from both menus. */
@RunWith(RobolectricTestRunner::class)
class StartTest : BackendFirst() {
    private val modules = listOf("Notícies", "Agenda", "Rutes", "Cupons", "Informació", "Web municipal")

    @Before
    fun setUp() = freshStart()

    private fun menuTexts(modules: List<String> = this.modules, openDrawer: Boolean = false): List<String> {
        val menu = next(launch(), MenuActivity::class.java).get()
        if (openDrawer) {
            waitUntil("the first module to open") { menu.supportFragmentManager.fragments.isNotEmpty() }
            menu.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        }
        waitUntil("the served modules") { menu.window.decorView.texts().containsAll(modules) }
        return menu.window.decorView.texts()
    }

    @Test
    fun startOpensTheGridMenuWithTheServedModules() {
        assertTrue(menuTexts().containsAll(modules))
    }

    @Test
    fun startOpensTheSideMenuWhenTheMenuIsLeftfolded() {
        StubBackend.app = "sidemenu"
        // the drawer lists the modules (the first rows fit the screen) and the first module is open beside it
        val shown = listOf("Notícies", "Agenda", "Llocs d'interès", "Rutes", "Incidències", "Ajuntament")
        assertTrue(menuTexts(shown, openDrawer = true).containsAll(shown))
    }

    @Test
    fun disabledAppShowsItsMessage() {
        StubBackend.app = "disabled"
        launch()
        assertEquals(app.getString(R.string.app_disabled_message), shownDialogMessage())
    }

    @Test
    fun menuNotOkShowsTheServersMessage() {
        StubBackend.app = "nomenu"
        launch()
        assertEquals("El menú no està disponible en aquest moment.", shownDialogMessage())
    }

    /** Taps each row of [list] in turn, as a user scrolling down it does, and names what each opened: the activity started or, else, the fragment put in the menu screen. */
    private fun MenuActivity.openEach(list: RecyclerView): List<String> {
        // the served modules, then the radio that the app adds for the stand-in's stream (SocialWebRadioTest's: its
        // player, made once for the whole process, must not be made here before that test adds its stream)
        waitUntil("the served modules") { list.adapter?.itemCount == 16 }
        return (0 until 15).map { row ->
            list.scrollToPosition(row)
            shadowOf(Looper.getMainLooper()).idle()
            val shownBefore = supportFragmentManager.findFragmentById(R.id.container)
            list.findViewHolderForAdapterPosition(row)!!.itemView.clickableIn()!!.performClick()
            var started: Intent? = null
            var shown = shownBefore
            waitUntil("row $row to open") {
                started = shadowOf(this).nextStartedActivity
                shown = supportFragmentManager.findFragmentById(R.id.container)
                started != null || shown !== shownBefore
            }
            started?.component?.className?.substringAfterLast('.') ?: shown!!.javaClass.simpleName
        }
    }

    @Test
    fun everyModuleOfTheGridMenuOpensItsActivity() {
        val menu = next(launch(), MenuActivity::class.java).get()
        assertEquals(listOf("CategoryListActivity", "CalendarActivity", "MapActivity", "RoutesCategoriesActivity", "ReportsActivity",
            "QuizListActivity", "AppointmentLoginActivity", "CuponsActivity", "NotificationsActivity", "AboutActivity",
            "SocialActivity", "WebViewActivity", "NewsListActivity", "NewsListActivity", "AboutActivity"),
            menu.openEach(menu.findViewById(R.id.list)!!))
    }

    @Test
    fun everyModuleOfTheSideMenuOpensItsScreenBesideTheMenu() {
        StubBackend.app = "sidemenu"
        val menu = next(launch(), MenuActivity::class.java).get()
        waitUntil("the first module to open") { menu.supportFragmentManager.findFragmentById(R.id.container) != null }
        assertEquals(listOf("CategoryListRootFragment", "CalendarRootFragment", "MapRootFragment", "RoutesCategoriesActivity", "ReportsRootFragment",
            "QuizRootFragment", "AppointmentRootFragment", "CuponsActivity", "NotificationsRootFragment", "AboutRootFragment",
            "SocialRootFragment", "WebViewFragment", "NewsListRootFragment", "NewsListRootFragment", "AboutRootFragment"),
            menu.openEach(menu.findViewById(R.id.sideList)!!))
    }
}

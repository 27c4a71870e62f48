package com.alletia.mobappi

import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.stubs.backend.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/** S1: the start, from the launcher through sconfig and smenu/list to the menu, and its two error answers. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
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
}

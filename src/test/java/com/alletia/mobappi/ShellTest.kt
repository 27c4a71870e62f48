/*
 * Holds a custom runner and three app-shell tests. The runner sets the multi-app token property
 * only for the one test named in MULTI_TEST and restores every mobappi.* property after it. The
 * other tests cover the data-protection dialog on a first start, the weather shown on the menu,
 * and choosing one app from the multi-app list.
 */
package com.alletia.mobappi

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.MultiMobappiActivity
import com.alletia.mobappi.activities.StartActivity
import com.alletia.mobappi.helpers.MultiMobappiPreferences
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.annotation.Config
import org.robolectric.internal.bytecode.Sandbox
import com.alletia.mobappi.datamanager.responses.AppConfiguration
import com.alletia.mobappi.datamanager.responses.MenuConfiguration
import com.alletia.mobappi.fragments.dialog.DataProtectionDialog
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.helpers.appConfig
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.stubs.backend.StubBackend
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runs the multi-app test with `mobappi.appTokenMultiple` set, which BuildConfig reads once per class
 * loader (that test has its own sandbox), and puts every mobappi.* setting back afterwards.
 */
class ShellRunner(type: Class<*>) : RobolectricTestRunner(type) {
    /**
     * Null except while the multi-app test runs. Maps each mobappi.* property to its prior value,
     * where null means the property must be cleared afterwards.
     */
    private var saved: Map<String, String?>? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        if (method.name == MULTI_TEST) {
            // The added pair gives the token key a null value, so finallyAfterTest clears it once
            // the test ends.
            saved = System.getProperties().stringPropertyNames().filter { it.startsWith("mobappi.") }
                .associateWith { System.getProperty(it) } + ("mobappi.appTokenMultiple" to null)
            // Set before super.beforeTest, so the property is in place when the test's sandbox
            // starts.
            System.setProperty("mobappi.appTokenMultiple", "YOUR_MOBAPPI_TOKEN,sidemenu")
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        // The properties are restored only after the superclass's cleanup.
        super.finallyAfterTest(method)
        saved?.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        // Reset, so the following tests skip restoring.
        saved = null
    }

    companion object {
        /**
         * Must match the test method's name exactly. Renaming that test without updating this
         * constant leaves the property unset.
         */
        const val MULTI_TEST = "choosingAnAppStartsItWithItsOwnConfigAndMenu"
    }
}

/** Data protection on the first start, the multi-app choice and the weather on the menu. */
@RunWith(ShellRunner::class)
class ShellTest : BackendFirst() {
    @Before
    fun setUp() = freshStart()

    @Test
    fun firstStartAsksOnceToAcceptTheLegalText() {
        // Selects the "legal" app on StubBackend, whose start requires accepting the legal text.
        StubBackend.app = "legal"
        val start = launch()
        lateinit var dialog: DataProtectionDialog
        // The fragment is awaited until its view exists, because its widgets are read next. The
        // lambda captures it into dialog.
        waitUntil("the data-protection dialog") {
            (start.supportFragmentManager.findFragmentByTag("DATA_PROTECTION_DIALOG_TAG") as? DataProtectionDialog)
                ?.takeIf { it.view != null }?.also { dialog = it } != null
        }
        val view = dialog.requireView()
        assertTrue(view.findViewById<TextView>(R.id.legalText)!!.text.startsWith("Les dades personals que faciliteu"))
        // The dialog cannot be dismissed except through its accept button.
        assertFalse(dialog.isCancelable)
        // nothing opens until the text is accepted
        assertNull(shadowOf(start).nextStartedActivity)
        view.findViewById<Button>(R.id.acceptButton)!!.run {
            assertEquals(app.getString(R.string.accept), text.toString())
            performClick()
        }
        next(start, MenuActivity::class.java)
        // Accepting is stored in MPreferences and leads on to the menu.
        assertTrue(MPreferences.dataProtectionAccepted)

        // the next start goes straight to the menu
        appConfig = AppConfiguration()
        menuConfig = MenuConfiguration()
        val again = launch()
        next(again, MenuActivity::class.java)
        assertNull(again.supportFragmentManager.findFragmentByTag("DATA_PROTECTION_DIALOG_TAG"))
    }

    @Test
    fun menuShowsTheWeatherOfTheStoredReading() {
        val menu = next(launch(), MenuActivity::class.java).get()
        val weather = menu.findViewById<TextView>(R.id.weather)!!
        waitUntil("the weather") { weather.text.isNotEmpty() }
        // the stand-in's reading: 12.6 ºC, condition 801 (few clouds)
        assertEquals("13ºC", weather.text.toString())
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // The night icon applies when the hour is 21 or later, or 7 or earlier. For example, 22
        // gives the moon and 12 gives the sun.
        val icon = if (hour >= 21 || hour <= 7) R.drawable.ic_cloud_moon else R.drawable.ic_cloud_sun
        assertEquals(icon, shadowOf(weather.compoundDrawablesRelative[0]).createdFromResId)
    }

    @Test
    @Config(instrumentedPackages = ["com.alletia.mobappi.multi"]) // its own sandbox, so BuildConfig reads the token list
    fun choosingAnAppStartsItWithItsOwnConfigAndMenu() {
        val start = launch()
        // With a token list set, the start screen hands over to MultiMobappiActivity.
        val choice = next(start, MultiMobappiActivity::class.java).get()
        val list = choice.findViewById<RecyclerView>(R.id.list)!!
        // Waits until the second row is bound, because that row is clicked next.
        waitUntil("the two apps") { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The second app is stored as index 1.
        assertEquals(1, MultiMobappiPreferences.selectedMobappiIndex)
        // the restart asks for the chosen token's config and menu: that app has the side menu
        val menu = next(next(choice, StartActivity::class.java).get(), MenuActivity::class.java).get()
        // This app's side menu puts its first module into a fragment.
        waitUntil("the side menu's first module") { menu.supportFragmentManager.fragments.isNotEmpty() }
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.multiBack)!!.visibility)
        // The back button returns to the app chooser.
        menu.findViewById<View>(R.id.multiBack)!!.performClick()
        next(menu, MultiMobappiActivity::class.java)
    }
}

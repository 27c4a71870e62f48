package com.alletia.mobappi

import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.StartActivity
import com.alletia.mobappi.datamanager.responses.AppConfiguration
import com.alletia.mobappi.datamanager.responses.MenuConfiguration
import com.alletia.mobappi.helpers.appConfig
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.objects.LocationFinder
import com.alletia.sbaseobjects.tools.NewLocationFinder
import com.alletia.mobappi.stubs.backend.StubBackend
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import androidx.recyclerview.widget.RecyclerView

/** The backend stand-in's URL; started before any app class reads URL_BASE. */
val backend: String by lazy { StubBackend.start() }

/**
 * The test classes start the backend stand-in before Robolectric creates the application (it runs
 * @BeforeClass first), whose push service is built once for the address that the settings then give.
 */
abstract class BackendFirst {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { backend }
    }
}

/** Forgets the configuration and menu that an earlier test loaded (top-level state outlives a test). */
fun freshStart() {
    backend
    StubBackend.app = null
    appConfig = AppConfiguration()
    menuConfig = MenuConfiguration()
}

/**
 * The location service that the app's shared LocationFinder reads: that object lives as long as the
 * JVM and keeps the application of the test that first used it (Robolectric makes one per test).
 */
val locations: LocationManager
    get() = (LocationFinder::class.java.getDeclaredField("finder").apply { isAccessible = true }
        .get(LocationFinder.locationFinder) as NewLocationFinder).context.getSystemService(LocationManager::class.java)!!

/** The side-menu app from its start; the drawer's row [item] is tapped on its button, laid over the row's name. */
fun sideMenuOpening(item: String): MenuActivity {
    StubBackend.app = "sidemenu"
    val menu = next(launch(), MenuActivity::class.java).get()
    waitUntil("the first module to open") { menu.supportFragmentManager.fragments.isNotEmpty() }
    menu.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
    waitUntil("the drawer's items") { item in menu.window.decorView.texts() }
    var row = menu.window.decorView.viewWithText(item)!!
    while (row.parent !is RecyclerView) row = row.parent as View
    row.findViewById<View>(R.id.button)!!.performClick()
    return menu
}

/** Launches the app from its launcher activity. */
fun launch(): StartActivity = Robolectric.buildActivity(StartActivity::class.java).setup().get()

/** The message of the dialog on screen, once one shows. */
fun shownDialogMessage(): String {
    waitUntil("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
    return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
}

/** Runs the main looper (moving its clock on) until [done] holds, while the app's calls to the backend stand-in finish on their threads. */
fun waitUntil(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // the app's own delayed posts run as Robolectric's clock moves with the real one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        if (System.currentTimeMillis() > end) fail("Timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** The app from its start to its menu, once the menu shows [item] (its items show a moment after it starts). */
fun menuShowing(item: String): MenuActivity =
    next(launch(), MenuActivity::class.java).get().apply {
        waitUntil("the menu's \"$item\"") { window.decorView.viewWithText(item) != null }
    }

/** Waits for [from] to start an activity and builds that one the way the system would. */
fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
    var intent: Intent? = null
    waitUntil("${type.simpleName} to be started") {
        intent = intent ?: shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == type.name }
        intent != null
    }
    return Robolectric.buildActivity(type, intent).setup()
}

/** Every shown text in the view tree, in order. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> listOf()
    this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> listOf()
}

/** The shown view whose text is [text], if any. */
fun View.viewWithText(text: String): View? = when {
    visibility != View.VISIBLE -> null
    this is TextView -> takeIf { this.text.toString().trim() == text }
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).viewWithText(text) }
    else -> null
}

/** What a user taps to hit this view: its nearest ancestor with a click listener, else the clickable view of the smallest part around it. */
fun View.clickableParent(): View = generateSequence(this) { it.parent as? View }.let { up ->
    up.firstOrNull { it.hasOnClickListeners() } ?: up.firstNotNullOf { it.clickableIn() }
}

/** This view, or the first one in it, with a click listener. */
fun View.clickableIn(): View? = takeIf { it.hasOnClickListeners() }
    ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).clickableIn() } }

/** The first view in [view]'s tree (itself included) that [match]es. */
fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view
else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

/** Taps the text shown in [root] where a user would (see [clickableParent]). */
fun tap(root: View, text: String) = (root.viewWithText(text) ?: error("No \"$text\" in ${root.texts()}")).clickableParent().performClick()

/** Waits for [text] to show in this view, then taps it. */
fun View.tap(text: String) {
    waitUntil("\"$text\" on screen") { viewWithText(text) != null }
    tap(this, text)
}

/** Waits for [text] to show in the activity, then taps it. */
fun Activity.tap(text: String) = window.decorView.tap(text)

val app: android.app.Application get() = RuntimeEnvironment.getApplication()

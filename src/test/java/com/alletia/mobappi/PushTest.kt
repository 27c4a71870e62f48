/*
 * Tests the push inbox, its categories screen and the OneSignal handlers the app registers, under
 * Robolectric. OneSignal's internals are reached by reflection: subscribe feeds built subscription
 * states to the app's observer, push builds an OSNotification from a JSON payload, receive wraps
 * it in a received event and calls the static received handler on a worker thread, and the last
 * test calls the static opened handler. Activities opened through open are recorded so tearDown
 * can destroy them in reverse order. Inbox tests call subscribe before opening the inbox, since
 * without it the inbox shows a refusal instead of the list.
 */
package com.alletia.mobappi

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.StartActivity
import com.alletia.mobappi.activities.notifications.AirlaunchCategoriesActivity
import com.alletia.mobappi.activities.notifications.NotificationsActivity
import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchDB
import com.alletia.sbaseobjects.SWebViewActivity
import com.alletia.ssignalconfig.classes.OneSignalApplication
import com.onesignal.OSNotification
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationController
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OSSubscriptionState
import com.onesignal.OSSubscriptionStateChanges
import com.onesignal.OneSignal
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import kotlin.concurrent.thread
import com.alletia.ssignalconfig.AirlaunchDB as SignalDB

/** The push inbox and the push-open handler: the inbox served by the Airlaunch stand-in, its categories, pushes received through OneSignal. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PushTest : BackendFirst() {
    /**
     * The four titles the inbox must show; four is also the count the library must report and the
     * number of rows the read test waits for.
     */
    private val served = listOf("Recollida de mobles", "Carrer Major tallat", "Castanyada a la plaça", "Tall d'aigua")

    /** The screens a test opened; destroyed after it, so that none keeps observing the (static) databases. */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * The controller is recorded before the activity is returned, so tearDown destroys it even
     * when the test fails later.
     */
    private fun <T : Activity> open(from: Activity, type: Class<T>): T = next(from, type).also { opened += it }.get()

    /**
     * Reversed so screens opened later go first; runCatching keeps a screen whose pause, stop or
     * destroy throws from stopping the rest.
     */
    @After
    fun tearDown() = opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    @Before
    fun setUp() {
        // Room refuses clearAllTables on the main thread, so both databases are cleared on a
        // separate thread that is joined before the test starts.
        freshStart()
        // Both databases are static and outlive a test.
        thread { AirlaunchDB.db.clearAllTables(); SignalDB.getDatabase(app).clearAllTables() }.join()
    }

    /** OneSignal reports the device's subscription to the app's observer, as it does once registered. */
    private fun subscribe(userId: String = "device-1") {
        // The constructor is private, hence setAccessible; it builds the old state with (false,
        // false) and the new one with (false, true).
        val stateConstructor = OSSubscriptionState::class.java.getDeclaredConstructor(Boolean::class.java, Boolean::class.java).apply { isAccessible = true }
        val to = stateConstructor.newInstance(false, true)
        // setUserId is not public either; the new state carries userId when the observer is told
        // of the change.
        OSSubscriptionState::class.java.getDeclaredMethod("setUserId", String::class.java).apply { isAccessible = true }.invoke(to, userId)
        (app as OneSignalApplication).subscriptionObserver.onOSSubscriptionChanged(OSSubscriptionStateChanges(stateConstructor.newInstance(false, false), to))
    }

    /** A push as OneSignal builds it from the FCM payload ("custom": id, additional data "a", launch URL "u"). */
    private fun push(id: String, title: String, data: JSONObject = JSONObject()): Pair<OSNotification, JSONObject> {
        // "custom" holds a JSON string, not a nested object: the id under "i" and the extra data
        // under "a".
        val payload = JSONObject().put("title", title).put("alert", "Missatge de prova").put("custom", JSONObject().put("i", id).put("a", data).toString())
        val ctor = OSNotification::class.java.getDeclaredConstructor(List::class.java, JSONObject::class.java, Int::class.java).apply { isAccessible = true }
        // The raw payload is returned alongside the notification because receive needs both.
        return ctor.newInstance(null, payload, 1) to payload
    }

    /** What OneSignal's notification worker does with an arriving push: hands it to the manifest's extension. */
    private fun receive(notification: OSNotification, payload: JSONObject) {
        // The last argument is a timestamp in seconds, hence currentTimeMillis divided by 1000.
        val controller = OSNotificationController::class.java.getDeclaredConstructor(android.content.Context::class.java, OSNotification::class.java,
            JSONObject::class.java, Boolean::class.java, Boolean::class.java, java.lang.Long::class.java).apply { isAccessible = true }
            .newInstance(app, notification, payload, false, true, System.currentTimeMillis() / 1000)
        val event = OSNotificationReceivedEvent::class.java.getDeclaredConstructor(OSNotificationController::class.java, OSNotification::class.java)
            .apply { isAccessible = true }.newInstance(controller, notification)
        // The handler sits in a static field of OneSignal, so get(null) reads it without an
        // instance.
        val handler = OneSignal::class.java.getDeclaredField("remoteNotificationReceivedHandler").apply { isAccessible = true }.get(null)
        // The handler runs on its own thread and join waits for it, so the push handling has
        // finished, or at least been handed on, before the test polls for its effects.
        thread { (handler as OneSignal.OSRemoteNotificationReceivedHandler).remoteNotificationReceived(app, event) }.join()
    }

    /**
     * The menu also goes through open, so it too is destroyed after the test.
     */
    private fun openInbox(): Activity = open(launch(), MenuActivity::class.java).let { menu ->
        waitUntil("the menu") { row(menu, "Notificacions") != null }
        row(menu, "Notificacions")!!.performClick()
        open(menu, NotificationsActivity::class.java)
    }

    /** The row of a list on screen that shows [text]. */
    private fun row(activity: Activity, text: String, list: Int = R.id.list): View? =
        activity.findViewById<RecyclerView>(list)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { text in it.texts() } }

    /**
     * Every text in the activity's window.
     */
    private fun shown(activity: Activity) = activity.window.decorView.texts()

    @Test
    fun inboxListsTheServedNotificationsPreviewsAnImageAndOpensAWebPage() {
        // Without subscribe, the inbox shows the refusal checked in
        // inboxWithoutADeviceShowsTheServersRefusal.
        subscribe()
        val inbox = openInbox()
        waitUntil("the served notifications") { shown(inbox).containsAll(served) }
        // The assertion message marks this title as not yet sent; it must stay out of the list.
        assertFalse("not yet sent", "Concert de Nadal 2030" in shown(inbox))

        // The inbox rows live in R.id.notificationList, not in the default R.id.list.
        row(inbox, "Carrer Major tallat", R.id.notificationList)!!.findViewById<View>(R.id.image)!!.performClick()
        val preview = inbox.findViewById<View>(R.id.imagePreviewViewpager)!!
        assertEquals(View.VISIBLE, preview.visibility)
        inbox.onBackPressed()
        // Back with the preview open hides the preview and leaves the inbox running.
        assertEquals(View.GONE, preview.visibility)
        assertFalse(inbox.isFinishing)

        row(inbox, "Recollida de mobles", R.id.notificationList)!!.performClick()
        val page = open(inbox, SWebViewActivity::class.java)
        // The page loads after the activity starts, so the shadow's lastLoadedUrl is polled until
        // it is set.
        waitUntil("the page") { page.window.decorView.findWebView()?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals("https://ajuntament.example/residus", shadowOf(page.window.decorView.findWebView()).lastLoadedUrl)
    }

    /**
     * Depth-first search that returns the first WebView found under this view, or null.
     */
    private fun View.findWebView(): WebView? = when (this) {
        is WebView -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
        else -> null
    }

    @Test
    fun notificationsAlreadyListedShowAsReadWhenTheInboxOpensAgain() {
        subscribe()
        // The first inbox is closed only after all served titles showed in it.
        openInbox().let { first -> waitUntil("the served notifications") { shown(first).containsAll(served) }; first.finish() }
        val again = openInbox()
        val list = again.findViewById<RecyclerView>(R.id.notificationList)!!
        // A read row is drawn with R.id.constraint's alpha below 1; the childCount check makes
        // sure all four rows exist before every row is checked.
        waitUntil("every row read") { list.childCount == served.size && (0 until list.childCount).all { list.getChildAt(it).findViewById<View>(R.id.constraint)!!.alpha < 1f } }
    }

    @Test
    fun inboxWithoutADeviceShowsTheServersRefusal() {
        val inbox = openInbox()
        // The refusal reaches the user as a dialog, and the list stays on its empty text.
        assertEquals("Dispositiu desconegut.", shownDialogMessage())
        assertTrue(shown(inbox).contains("No hi ha notificacions"))
    }

    @Test
    fun categoriesFromTheInboxMenuToggleOneOrAll() {
        subscribe()
        val inbox = openInbox()
        waitUntil("the categories item") { shown(inbox).contains("Categories") }
        // clickMenuItem on the shadow selects the item without the options menu being shown.
        shadowOf(inbox).clickMenuItem(R.id.categoriesItem)
        val screen = open(inbox, AirlaunchCategoriesActivity::class.java)
        fun checked(name: String) = row(screen, name, R.id.categoriesList)!!.findViewById<CheckBox>(R.id.check)!!.isChecked
        val all = screen.findViewById<CheckBox>(R.id.allSelectorCheck)!!
        waitUntil("the served categories") { listOf("Avisos", "Agenda", "Trànsit").all { row(screen, it, R.id.categoriesList) != null } }
        // All boxes start checked, the "all" box included.
        assertTrue(all.isChecked && checked("Agenda"))

        row(screen, "Agenda", R.id.categoriesList)!!.performClick()
        // Unchecking one category also clears the "all" box.
        waitUntil("Agenda unchecked") { !checked("Agenda") && !all.isChecked }
        assertTrue(checked("Avisos") && checked("Trànsit"))

        // With not every category checked, the "all" selector checks them all; the second press
        // then unchecks every one.
        screen.findViewById<View>(R.id.allSelector)!!.performClick()
        waitUntil("all checked") { checked("Agenda") && all.isChecked }
        screen.findViewById<View>(R.id.allSelector)!!.performClick()
        waitUntil("none checked") { !checked("Avisos") && !checked("Agenda") && !checked("Trànsit") && !all.isChecked }
    }

    @Test
    fun pushReceivedWhileTheAppRunsIsStoredAndTheLibrarysCountAsksTheStandIn() {
        subscribe()
        // ssignalconfig counts what the push host sent since its last update: all that the stand-in holds.
        com.alletia.ssignalconfig.AirlaunchPrefs.lastUpdate = "20000101000000"
        val counts = mutableListOf<Int>()
        val counted: (Int) -> Unit = { counts += it }
        // The callback appends each count it is given; per the comment below, it gets one right
        // away and one more after the push arrives.
        com.alletia.ssignalconfig.getNotificationCountLive(counted)
        try {
            val (notification, payload) = push("os-1", "Avís de tempesta")
            receive(notification, payload)
            // runBlocking lets the poll call the DAO's getAll from inside the lambda.
            waitUntil("the push stored by ssignalconfig") { runBlocking { SignalDB.getDatabase(app).notificationsDao().getAll() }.any { it.title == "Avís de tempesta" } }
            // once when asked, once more on receiving
            waitUntil("the count refreshed") { counts.size >= 2 }
            // Both counts are served.size, 4: the count before the push and the count after it are
            // the same.
            assertEquals(listOf(served.size, served.size), counts.take(2))
        } finally {
            // Removing the callback in finally stops it from being called in later tests.
            com.alletia.ssignalconfig.removeNotificationCountLiveCallback(counted)
        }
    }

    @Test
    fun menuBadgeCountsWhatArrivedSinceTheInboxWasLastReadUntilItIsReadAgain() {
        subscribe()
        // The inbox was last refreshed on 1 December: two notifications have arrived since.
        // the stand-in's notifications move with today (stubs/data/airlaunch.json "asOf"): 1 December of its data
        com.alletia.mobappi.helpers.AirlaunchPrefs.lastUpdate = java.time.LocalDate.of(2026, 12, 1)
            .plusDays(java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(2026, 12, 17), com.alletia.mobappi.stubs.backend.servedDay))
            .format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + "000000"
        // The controller is kept so the menu can be paused and resumed after the inbox has been
        // read.
        val controller = next(launch(), MenuActivity::class.java).also { opened += it }
        val menu = controller.get()
        fun badge() = row(menu, "Notificacions")?.findViewById<TextView>(R.id.badge)
        // "2" is the number of served notifications newer than the lastUpdate set above.
        waitUntil("the badge") { badge()?.visibility == View.VISIBLE && badge()?.text == "2" }

        row(menu, "Notificacions")!!.performClick()
        val inbox = open(menu, NotificationsActivity::class.java)
        waitUntil("the two in the inbox") { shown(inbox).containsAll(served.take(2)) }
        inbox.finish()
        // Pausing and resuming gives the menu a fresh resume after the inbox was read; the badge
        // must then hide.
        controller.pause().resume()
        waitUntil("the badge gone") { badge()?.visibility == View.GONE }
    }

    @Test
    fun openedPushOpensItsWebPageOrRestartsTheApp() {
        // This local opened hides the class's list of controllers inside this test, and the local
        // open below hides the open method.
        val opened = OneSignal::class.java.getDeclaredField("notificationOpenedHandler").apply { isAccessible = true }.get(null) as OneSignal.OSNotificationOpenedHandler
        fun open(notification: OSNotification) = opened.notificationOpened(OSNotificationOpenedResult(notification, OSNotificationAction(OSNotificationAction.ActionType.Opened, null)))

        // A push whose additional data has "webview" opens SWebViewActivity with that URL in the
        // "webview_url" extra.
        open(push("os-2", "Festa major", JSONObject().put("webview", "https://ajuntament.example/festa")).first)
        val web = shadowOf(app).nextStartedActivity
        assertEquals(SWebViewActivity::class.java.name, web.component?.className)
        assertEquals("https://ajuntament.example/festa", web.getStringExtra("webview_url"))

        // A push without that key restarts the app at StartActivity.
        open(push("os-3", "Avís").first)
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(StartActivity::class.java.name, restart.component?.className)
        // Tested with a bitwise and, since other flags may be set as well.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}

/*
 * Robolectric tests for the calendar module: the month pager and its day indicators, the events of
 * a tapped day, the category filter, an event's detail with its map and the intents it starts,
 * session choice, the side menu, and error handling with retry. The app reads today from the
 * clock, so december() moves each expected date by whole months from the reference December to
 * servedDay's month, and expected texts are formatted from it with a Catalan locale. Waits go
 * through waitFor, which advances the main looper 100 ms per check. Results are read from started
 * intents and from dialogs that ShadowDialog tracks.
 */
package com.alletia.mobappi

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.calendar.CalendarActivity
import com.alletia.mobappi.activities.calendar.EventDetailActivity
import com.alletia.mobappi.activities.calendar.EventSessionsListActivity
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.stubs.backend.StubBackend
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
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
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

/** Calendar (smodcalendar), opened from the menu's "Agenda" item. The app takes today from the clock: the stand-in's events, written around December 2026, move by whole months to today's month. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class CalendarTest : BackendFirst() {
    /**
     * Runs before every test, so each test starts from freshStart.
     */
    @Before
    fun setUp() = freshStart()

    /**
     * Set by openCalendar and by the side-menu test; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var menu: MenuActivity

    /** waitUntil in steps of 100 ms of the main looper's clock, so that delayed posts, frames and animations run. */
    private fun waitFor(what: String, done: () -> Boolean) =
        waitUntil(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /**
     * [beforeClick] runs after the Agenda item is on screen but before it is tapped, so changes it
     * makes to menuConfig apply to the calendar's own calls.
     */
    private fun openCalendar(beforeClick: () -> Unit = {}): CalendarActivity {
        menu = next(launch(), MenuActivity::class.java).get()
        waitFor("the Agenda item") { menu.window.decorView.viewWithText("Agenda") != null }
        beforeClick()
        // The tap goes to the label's nearest clickable ancestor, since the text view itself takes
        // no clicks.
        menu.window.decorView.viewWithText("Agenda")!!.clickableParent().performClick()
        return next(menu, CalendarActivity::class.java).get()
    }

    /** Taps a day cell of the month page on screen and returns the texts the events list then shows. */
    private fun Activity.tapDay(day: Int): List<String> {
        val pager = findViewById<ViewPager2>(R.id.calendarPager)!!
        waitFor("day $day on screen") { pager.viewWithText("$day") != null }
        pager.viewWithText("$day")!!.clickableParent().performClick()
        // A condition that is always true, so this only advances the looper 100 ms once, letting
        // the events list show the tapped day.
        waitFor("the day's events") { true }
        return findViewById<RecyclerView>(R.id.listEvents)!!.texts()
    }

    /** [day] of December 2026 at [hour], moved by the months from December 2026 to today as the stand-in serves it (31 becomes the month's last day). */
    private fun december(day: Int, hour: Int = 0): Date = Date.from(LocalDateTime.of(2026, 12, day, hour, 0)
        .plusMonths(ChronoUnit.MONTHS.between(YearMonth.of(2026, 12), YearMonth.from(com.alletia.mobappi.stubs.backend.servedDay))).atZone(ZoneId.systemDefault()).toInstant())

    /**
     * Formats with a Catalan locale and capitalises only the first letter, so a weekday such as
     * dilluns becomes Dilluns.
     */
    private fun Date.shown(pattern: String) = SimpleDateFormat(pattern, Locale("ca")).format(this).replaceFirstChar { it.uppercase() }

    /**
     * plusMonths clamps day 31 to the month's last day, so in a 30-day month this gives 30.
     */
    private val lastDay get() = december(31).shown("d").toInt()

    private fun CalendarActivity.monthTitle() = findViewById<TextView>(R.id.currentMonthTv)!!.text.toString()

    /**
     * Waits until the calendar pager's adapter reports 36 pages, then returns the same activity;
     * it is generic so that it also serves MenuActivity in the side-menu test.
     */
    private fun <T : Activity> T.loaded(): T = apply {
        waitFor("the three years of events") { findViewById<ViewPager2>(R.id.calendarPager)!!.adapter!!.itemCount == 36 }
    }

    private fun CalendarActivity.menuItem(id: Int) = findViewById<Toolbar>(R.id.fragmentToolbar)!!.menu.findItem(id)

    private fun <T : Activity> T.ui(id: Int): View = findViewById<View>(id)!!

    /**
     * Casts the latest dialog to AlertDialog, which throws ClassCastException if it is of another
     * type.
     */
    private fun shownDialog(): AlertDialog {
        waitFor("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Picks [choice] in the category dialog that the toolbar's category item opens. */
    private fun CalendarActivity.pickCategory(choice: String) {
        // Selects the category item again on every check until a dialog is showing.
        waitFor("the categories") { onOptionsItemSelected(menuItem(R.id.category_item)); ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = shownDialog().listView
        // The position of the first entry whose text equals [choice]; throws
        // NoSuchElementException when none does.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == choice }
        shadowOf(list).performItemClick(position)
        // Choosing a category reloads the pager, so the wait for 36 pages comes before any day is
        // tapped.
        loaded()
    }

    /** Opens the detail of the event [title] listed on [day]. */
    private fun CalendarActivity.openEvent(day: Int, title: String): EventDetailActivity {
        tapDay(day)
        findViewById<RecyclerView>(R.id.listEvents)!!.viewWithText(title)!!.clickableParent().performClick()
        return next(this, EventDetailActivity::class.java).get().apply {
            // The detail counts as ready once its title shows the tapped event.
            waitFor("the event's detail") { findViewById<TextView>(R.id.eventTitle)!!.text.toString() == title }
        }
    }

    private fun EventDetailActivity.map(): GoogleMap {
        var map: GoogleMap? = null
        (supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment).getMapAsync { map = it }
        waitFor("the map") { map != null }
        return map!!
    }

    private fun Activity.started(): Intent = shadowOf(this).nextStartedActivity

    @Test
    fun calendarShowsTodaysMonthAndTheEventsOfATappedDay() {
        val calendar = openCalendar().loaded()
        assertEquals("Agenda", calendar.title)
        // The month title is the served month of the reference day 17, which is today's month.
        assertEquals(december(17).shown("LLLL yyyy"), calendar.monthTitle())
        // Before any day is tapped, the no-events text is visible.
        assertEquals(View.VISIBLE, calendar.ui(R.id.noEventsText).visibility)
        val pager = calendar.ui(R.id.calendarPager)
        // Each day's indicator is a sibling of its number under the same parent: day 17 has no
        // events, days 19 and 20 do.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.VISIBLE), listOf("17", "19", "20").map {
            (pager.viewWithText(it)!!.parent as View).findViewById<View>(R.id.indicator)!!.visibility
        })
        val shown = calendar.tapDay(20)
        // Each event adds six texts: day, time, title, description, place and category; day 20 has
        // two events.
        assertEquals(listOf(december(20).shown("EEEE dd"), "10:00", "Fira de Nadal", "Parades d'artesania i producte local", "Plaça de la Vila", "Festes",
            december(20).shown("EEEE dd"), "18:00", "Concert de Nadal", "Coral i orquestra de cambra", "Centre cívic", "Cultura"), shown)
        assertEquals(View.GONE, calendar.ui(R.id.noEventsText).visibility)
    }

    @Test
    fun categoryFilterKeepsOnlyThatCategorysEvents() {
        val calendar = openCalendar().loaded()
        calendar.pickCategory("Esports")
        assertEquals("Esports", calendar.menuItem(R.id.category_item).title)
        // With Esports chosen, day 20 has no events.
        assertEquals(listOf<String>(), calendar.tapDay(20))
        assertEquals(View.VISIBLE, calendar.ui(R.id.noEventsText).visibility)
        assertTrue(calendar.tapDay(lastDay).contains("Cursa de Sant Silvestre"))
        calendar.pickCategory("Totes")
        // Totes brings back every category.
        assertEquals("Totes", calendar.menuItem(R.id.category_item).title)
        assertTrue(calendar.tapDay(20).contains("Concert de Nadal"))
    }

    @Test
    fun eventDetailShowsTheSessionPlaceAndMapAndHandsOnToCalendarWebAndShare() {
        val detail = openCalendar().loaded().openEvent(20, "Concert de Nadal")
        assertTrue(detail.window.decorView.texts().containsAll(listOf("Cultura", "Coral i orquestra de cambra", december(20).shown("EEEE, dd MMMM yyyy."), "18:00h - 20:00h",
            "Centre cívic", "Carrer de l'Escola, 7", "17770, El municipi")))
        // Hidden for an event with a single session.
        assertEquals(View.INVISIBLE, detail.ui(R.id.moreSessions).visibility)
        // single() fails unless the map has exactly one marker, and that marker sits at the
        // event's coordinates.
        val marker = detail.map().markers.single()
        assertEquals(LatLng(41.9805, 2.8203), marker.position)

        detail.ui(R.id.addToCalendar).performClick()
        val insert = detail.started()
        // The add-to-calendar button starts an ACTION_EDIT intent whose begin and end extras are
        // epoch milliseconds: 18:00 and 20:00 of the shifted day 20.
        assertEquals(Intent.ACTION_EDIT, insert.action)
        assertEquals("Concert de Nadal", insert.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(december(20, 18).time, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(december(20, 20).time, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))

        detail.ui(R.id.navigateBtn).performClick()
        // Navigation uses a geo URI that queries the coordinates.
        assertEquals("geo:0,0?q=41.9805,2.8203", detail.started().dataString)
        detail.ui(R.id.webBtn).performClick()
        assertEquals("https://ajuntament.example/agenda/1", detail.started().dataString)
        detail.onOptionsItemSelected(RoboMenuItem(R.id.event_share))
        // The shared text begins with the title, a newline and the event's web address.
        assertTrue(detail.started().getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Concert de Nadal\nhttps://ajuntament.example/agenda/1"))
    }

    @Test
    fun anotherSessionChosenInTheSessionsListIsShownInTheDetail() {
        val detail = openCalendar().loaded().openEvent(19, "Fira de Nadal")
        // Opened from day 19, the detail shows that day's session of the fair.
        assertTrue(detail.window.decorView.texts().containsAll(listOf(december(19).shown("EEEE, dd MMMM yyyy."), "10:00h - 20:00h")))
        detail.ui(R.id.moreSessions).performClick()
        val sessions = next(detail, EventSessionsListActivity::class.java).get()
        waitFor("the sessions") { sessions.window.decorView.texts().isNotEmpty() }
        val days = listOf(december(19), december(20)).map { it.shown("EEEE dd LLLL") }
        // Session rows are picked out as the texts that end in the month name in lower case; they
        // are days 19 and 20.
        assertEquals(days, sessions.window.decorView.texts().filter { it.endsWith(december(20).shown("LLLL").lowercase()) })
        sessions.findViewById<RecyclerView>(R.id.list)!!.viewWithText(days[1])!!.clickableParent().performClick()
        // Choosing a session finishes the list, with the choice as its result.
        assertTrue(sessions.isFinishing)
        shadowOf(detail).receiveResult(sessions.intent, shadowOf(sessions).resultCode, shadowOf(sessions).resultIntent)
        // The result delivered back switches the detail to day 20 and its hours of 10:00h -
        // 14:00h.
        assertTrue(detail.window.decorView.texts().containsAll(listOf(december(20).shown("EEEE, dd MMMM yyyy."), "10:00h - 14:00h")))
    }

    @Test
    fun addToCalendarFromADayRowSendsTheEventToTheCalendarApp() {
        val calendar = openCalendar().loaded()
        calendar.tapDay(lastDay)
        calendar.findViewById<RecyclerView>(R.id.listEvents)!!.findViewById<View>(R.id.addToCalendar)!!.performClick()
        val insert = calendar.started()
        // The row's button builds an insert of the event MIME type, with extras under the plain
        // key strings title, eventLocation and beginTime.
        assertEquals("vnd.android.cursor.item/event", insert.type)
        assertEquals("Cursa de Sant Silvestre", insert.getStringExtra("title"))
        assertEquals("Plaça de la Vila", insert.getStringExtra("eventLocation"))
        // The start is 17:00 of the month's last day after shifting.
        assertEquals(december(31, 17).time, insert.getLongExtra("beginTime", 0))
    }

    @Test
    fun sideMenuOpensTheCalendarInTheMenuScreen() {
        StubBackend.app = "sidemenu"
        menu = next(launch(), MenuActivity::class.java).get()
        // In the side-menu variant, the Agenda item is a row of the side list within MenuActivity.
        val side = menu.findViewById<View>(R.id.sideList)!!
        waitFor("the Agenda item") { side.viewWithText("Agenda") != null }
        side.viewWithText("Agenda")!!.clickableParent().performClick()
        // The calendar opens inside MenuActivity, so loaded and tapDay are applied to the menu
        // screen.
        assertTrue(menu.loaded().tapDay(20).contains("Concert de Nadal"))
    }

    @Test
    fun failingCallsShowTheirErrorsAndRetryLoadsTheEvents() {
        // Before the tap, the module's urlWS points to a path StubBackend does not serve, so both
        // the categories call and the events call fail.
        val calendar = openCalendar { menuConfig.menuItems.first { it.module == "smodcalendar" }.urlWS = backend + "missing/" }
        // Each failing call opens its own dialog, so the test waits for at least two.
        waitFor("both error dialogs") { ShadowDialog.getShownDialogs().size >= 2 }
        val dialogs = ShadowDialog.getShownDialogs().map { it as AlertDialog }
        // Only the categories error carries a message text, Not Found; the events error has none,
        // which separates the two dialogs.
        val (categoriesError, eventsError) = dialogs.partition { it.findViewById<TextView>(android.R.id.message)?.text?.isNotEmpty() == true }
        assertEquals("Not Found", categoriesError.single().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Restores the module's real path before retrying, so the retry can succeed.
        menuConfig.menuItems.first { it.module == "smodcalendar" }.urlWS = backend + "smodcalendar/"
        // The events dialog's neutral button loads the events again.
        eventsError.single().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        assertTrue(calendar.loaded().tapDay(20).contains("Concert de Nadal"))
    }
}

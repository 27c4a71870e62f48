/*
 * Shows a swipeable month calendar of events for one module, with that day's events listed below
 * and a category filter in the options menu. onViewCreated starts the category load and the first
 * event load. The fragment's getEvents fetches events through the data layer and splits them into
 * 36 monthly pages: the previous, current and next calendar year. It stores them in mapYearMonth
 * and jumps the pager to the selected month. Tapping a day calls showEventsFromDay, which reads
 * mapYearMonth and records the day in dateSelected; a later category choice reloads around that
 * date.
 */
package com.alletia.mobappi.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.calendar.openEventDetail
import com.alletia.mobappi.adapters.events.CalendarPagerAdapter
import com.alletia.mobappi.adapters.events.EventAdapter
import com.alletia.mobappi.datamanager.getEvents
import com.alletia.mobappi.datamanager.getEventsCategory
import com.alletia.mobappi.datamanager.model.EventsCategory
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.mobappi.objects.events.MonthYear
import com.alletia.mobappi.objects.events.SEvent
import com.alletia.sbaseobjects.views.SProgressBar
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.changeDateFormat
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.invisible
import com.alletia.skotlinextensions.neutral
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.toDate
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.visible
import java.util.Calendar

/**
 * Implements EventAdapter.EventListener so the list rows' actions call back into addToCalendar,
 * openEvent and openSession.
 */
class CalendarRootFragment(val module: Int,
                    private val fragmentTitle: String):
        MobappiFragment(R.layout.activity_calendar),
        EventAdapter.EventListener {

    /**
     * Maps year to (0-based month to that month's events). It is rebuilt on every getEvents call
     * and is only read by showEventsFromDay.
     */
    private val mapYearMonth = mutableMapOf<Int, MutableMap<Int, List<SEvent>>>()
    /**
     * Filled only after a successful category load; showEventsFromDay uses it to turn an event's
     * catid into a category title.
     */
    internal val categoriesList = mutableListOf<EventsCategory>()
    /**
     * Stays null until categories load, so tapping the menu item before then shows nothing.
     */
    private var dialogCategories: AlertDialog? = null
    private val eventsAdapter by lazy { EventAdapter(listener = this) }
    /**
     * Assigned in onCreateOptionsMenu; the category dialog writes its title, which works because
     * that dialog is opened from this same menu item.
     */
    private lateinit var selectCategoryItem: MenuItem

    private val calendarAdapter by lazy {
        // A tapped day first shows its events, then is stored in dateSelected so a later category
        // reload opens on the same month and day.
        CalendarPagerAdapter { day, monthYear ->
            showEventsFromDay(day, monthYear)
            dateSelected.set(Calendar.DAY_OF_MONTH, day)
            dateSelected.set(Calendar.MONTH, monthYear.month)
            dateSelected.set(Calendar.YEAR, monthYear.year)
        }
    }

    /**
     * Starts as the current moment and is changed in place by day taps; swiping months does not
     * change it.
     */
    private var dateSelected = Calendar.getInstance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar(view.findViewById(R.id.fragmentToolbar), this.fragmentTitle)
        loadCategories()
        view.findViewById<ViewPager2>(R.id.calendarPager)!!.adapter = calendarAdapter
        view.findViewById<RecyclerView>(R.id.listEvents)!!.adapter = eventsAdapter
        // The first load passes no category id (null).
        getEvents(selectDate = dateSelected)
        view.findViewById<ViewPager2>(R.id.calendarPager)!!.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                try {
                    // items can be shorter than the page index while a reload replaces them, hence
                    // the IndexOutOfBoundsException catch.
                    val shownMonth = calendarAdapter.items[position]
                    val dateFromSwipe = Calendar.getInstance()
                    // Only the title follows a swipe; this Calendar is a throwaway and
                    // dateSelected keeps the last tapped day.
                    dateFromSwipe.set(Calendar.DAY_OF_MONTH, 1)
                    dateFromSwipe.set(Calendar.MONTH, shownMonth.month)
                    dateFromSwipe.set(Calendar.YEAR, shownMonth.year)
                    setMonthTitle(dateFromSwipe)
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
                super.onPageSelected(position)
            }
        })
    }

    internal fun loadCategories() {
        // The result is handled on the main thread after a 160 ms delay. On failure the Retry
        // button calls loadCategories again; on success the list is replaced and the dialog is
        // rebuilt.
        getEventsCategory(module) { ok, message, result ->
            val categories = result.orEmpty()
            Handler(Looper.getMainLooper()).apply {
                postDelayed({
                    getMainActivity { act ->
                        if (!ok) {
                            AlertDialog.Builder(act)
                                    .neutral(R.string.retry) {
                                        loadCategories()
                                    }
                                    .positive(R.string.ok)
                                    .setMessage(message)
                                    .show()
                        } else {
                            categoriesList.clear()
                            categoriesList.addAll(categories)
                            val l = mutableListOf<CharSequence>()
                            // The "all" entry takes index 0, so category i sits at dialog position
                            // i + 1 and pos - 1 maps back: position 3 selects categories[2].
                            l.add(act.getString(R.string.event_all))
                            l.addAll(categories.map { it.toString() })
                            dialogCategories = AlertDialog.Builder(act)
                                    .setItems(l.toTypedArray()) { _, pos ->
                                        when (pos) {
                                            0 -> {
                                                // The "all" choice passes 0 as the category id, not
                                                // null.
                                                getEvents(0, dateSelected)
                                                selectCategoryItem.title = act.getString(R.string.event_all)
                                            }
                                            else -> {
                                                getEvents(categories[pos - 1].id, dateSelected)
                                                selectCategoryItem.title = categories[pos - 1].toString()
                                            }
                                        }
                                    }.create()

                        }
                    }
                }, 160)
            }
        }
    }

    internal fun getEvents(catid: Int? = null, selectDate: Calendar) {

        setMonthTitle(selectDate)

        // Cleared before the asynchronous fetch, so a day tapped while loading finds no events.
        mapYearMonth.clear()
        // The page range is built from the current year, not from selectDate's year.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val selectedYear = selectDate.get(Calendar.YEAR)
        val selectedMonth = selectDate.get(Calendar.MONTH)

        val calEvents = mutableListOf<MonthYear>()
        // Pager position of the selected month within the loaded range
        var selectedMonthPage = 0

        // The spinner stays visible and the pager hidden until the callback below runs.
        requireView().findViewById<SProgressBar>(R.id.loading)!!.visible()
        requireView().findViewById<ViewPager2>(R.id.calendarPager)!!.invisible()
        getEvents(year, catid, module) callback@{ ok, message, events ->
            if (!ok) {
                try {
                    getMainActivity { act ->
                        AlertDialog.Builder(act)
                                .setMessage(message)
                                .positive(R.string.ok)
                                .neutral(R.string.retry) {
                                    getEvents(catid, selectDate)
                                }
                                .show()
                    }
                } catch (e: Exception) {
                    e.elog(this.javaClass.simpleName ?: "Unknown")
                }
            } else {
                // Sorted once by SEvent's natural order, so every month's list keeps that order.
                val listEvents = events.orEmpty().sorted()
                // Builds years year - 1, year and year + 1, each with 12 months, giving 36 pages
                // in order.
                repeat(3) { i ->
                    val yearToAdd = year - 1 + i
                    val eventsByMonth = mutableMapOf<Int, List<SEvent>>()
                    repeat(12) { j ->
                        val dateStr = "$yearToAdd" + if (j < 9) "0${j + 1}" else "${j + 1}"
                        val listFromDate = mutableListOf<SEvent>()
                        listEvents.forEach { event ->
                            if (event.strDate.length < 15)
                                event.strDate = event.strDate.changeDateFormat("yyyyMMddHHmmss", "yyyyMMddHHmmssZ")
                            // The first six characters of strDate are the event's yyyyMM, which is
                            // matched against the page's prefix.
                            if (event.strDate.substring(0, 6) == "$dateStr") {
                                listFromDate.add(event)
                            }
                        }
                        calEvents.add(MonthYear(j, yearToAdd, listFromDate))
                        eventsByMonth[j] = listFromDate
                        // selectedMonthPage counts the loaded months that come before the selected one. For
                        // example, March of the current year gives 12 + 2 = 14.
                        if (yearToAdd < selectedYear || (yearToAdd == selectedYear && j < selectedMonth)) selectedMonthPage++
                    }
                    mapYearMonth[yearToAdd] = eventsByMonth
                }
            }
            // Returns when the view is already gone. On a failed load the code still reaches here
            // and gives the pager an empty list.
            if (view == null) return@callback
            calendarAdapter.items = calEvents
            // Jumps without animation so the pager opens straight on the selected month.
            requireView().findViewById<ViewPager2>(R.id.calendarPager)!!.setCurrentItem(selectedMonthPage, false)
            // The empty event list is fine because showEventsFromDay only uses the month and year
            // to look into mapYearMonth.
            showEventsFromDay(selectDate.get(Calendar.DAY_OF_MONTH), MonthYear(selectedMonth, selectedYear, listOf()))
            requireView().findViewById<SProgressBar>(R.id.loading)!!.gone()
            requireView().findViewById<ViewPager2>(R.id.calendarPager)!!.visible()

        }

        // Touches on the card are passed to the pager so swipes over it change months. The
        // listener is set again on each getEvents call.
        requireView().findViewById<CardView>(R.id.card)!!
                .setOnTouchListener { _, motionEvent ->
                    requireView().findViewById<ViewPager2>(R.id.calendarPager)!!
                            .dispatchTouchEvent(motionEvent)
                }
    }

    private fun setMonthTitle(dateFromSwipe: Calendar) {
        // Formats the month as a standalone name plus the year, removes any "de " or "d'" text,
        // and capitalises the first letter.
        requireView().findViewById<TextView>(R.id.currentMonthTv)!!.text = dateFromSwipe.time.toString("LLLL yyyy").replace(Regex("de |d'"), "").capitalizeFirst()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_calendar, menu)
        selectCategoryItem = menu.findItem(R.id.category_item)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.category_item) {
            dialogCategories?.show()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * true hides the list and shows the empty-state text and playing animation; false does the
     * reverse.
     */
    private fun showAnimation(show: Boolean) {
        if (show) {
            requireView().findViewById<RecyclerView>(R.id.listEvents)!!.gone()
            requireView().findViewById<TextView>(R.id.noEventsText)!!.visible()
            requireView().findViewById<LottieAnimationView>(R.id.noEventsAnimation)!!.visible()
            requireView().findViewById<LottieAnimationView>(R.id.noEventsAnimation)!!.playAnimation()
        } else {
            requireView().findViewById<RecyclerView>(R.id.listEvents)!!.visible()
            requireView().findViewById<LottieAnimationView>(R.id.noEventsAnimation)!!.gone()
            requireView().findViewById<TextView>(R.id.noEventsText)!!.gone()
        }
    }


    internal fun showEventsFromDay(dayNumber: Int, date: MonthYear) {
        // A year or month missing from the map, as before a load finishes or after one fails,
        // leaves eventsByDay null and shows the empty state.
        val eventsByYear = mapYearMonth[date.year]
        val eventsByMonth = eventsByYear?.get(date.month)
        val eventsByDay = eventsByMonth?.filter {
            // Takes the two-digit day from the event date, so "15" matches dayNumber 15.
            val day = it.strDate.changeDateFormat("yyyyMMddHHmmss", "dd", "0")
            day.toInt() == dayNumber
        }
        if(eventsByDay == null) showAnimation(true)
        else {
            // Gives the adapter copies with the category title filled in, or "" when catid matches
            // no loaded category; the events in mapYearMonth are not changed.
            eventsAdapter.items = (eventsByDay.map { e ->
                e.copy(strCategory = categoriesList.firstOrNull{it.id == e.catid}?.strTitle ?: "")
            })
            showAnimation(eventsByDay.isEmpty())
        }
    }

    override fun addToCalendar(item: SEvent) {
        // ACTION_EDIT with the event item MIME type opens a calendar editor pre-filled from the
        // extras below; beginTime is in epoch milliseconds.
        val intent = Intent(Intent.ACTION_EDIT)
        intent.type = "vnd.android.cursor.item/event"
        // Tries the zoned format first and then the plain one; the !! throws if neither parses.
        val date = item.strDate.toDate(arrayOf("yyyyMMddHHmmssZ", "yyyyMMddHHmmss"))!!

        intent.putExtra("beginTime", date.time)
        intent.putExtra("title", item.strTitle)
        intent.putExtra("description", item.strSubtitle)
        intent.putExtra("eventLocation", item.strPlace)
        startActivity(intent)
    }

    override fun openEvent(item: SEvent){
        // Passes the module on so the detail screen loads from the same module.
        getMainActivity { act ->
            act.openEventDetail(item.id, item.strCategory, item.strDate, module)
        }
    }


    override fun openSession(date: String) {
    }
}

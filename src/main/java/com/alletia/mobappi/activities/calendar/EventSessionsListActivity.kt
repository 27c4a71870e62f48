/*
 * Lists every date of one event as a session row and hands the chosen date back to the activity
 * that started it. onCreate reads an EventDetail and a category name from the extras. It turns
 * each entry of arrayDate into an SEvent that carries the event's shared title, subtitle, place
 * and category, sorts the rows by date string and passes them to EventAdapter. Without a detail
 * the activity finishes. Tapping a session returns RESULT_OK with that date, and adding a row
 * opens the system calendar editor prefilled from it.
 */
package com.alletia.mobappi.activities.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.MenuItem

import androidx.recyclerview.widget.RecyclerView

import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.events.EventAdapter
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_STANDARD
import com.alletia.mobappi.objects.events.EventDetail
import com.alletia.mobappi.objects.events.SEvent
import com.alletia.skotlinextensions.toDate

class EventSessionsListActivity : MobappiActivity(), EventAdapter.EventListener {
    override fun getThemeType(): Int {
        return THEME_STANDARD
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_sessions_list)

        val eventDetail = intent.extras?.getParcelable<EventDetail>(KEY_EVENT)
        val category = intent.extras?.getString(KEY_CATEGORY_NAME)
        val adapter = EventAdapter(true, false, this)
        findViewById<RecyclerView>(R.id.list)!!.adapter = adapter

        eventDetail?.let {
            val dateList = mutableListOf<SEvent>()

            for (date in it.arrayDate) {
                val strDate = date.strDateStart.toString()
                val strPlace = eventDetail.place?.strTitlePlace.orEmpty()
                val strSubtitle = eventDetail.strSubtitle
                val strTitle = eventDetail.strTitle
                val strCategory = category.orEmpty()

                // Both ids are 0 for every row, because rows of one event differ only in their
                // date.
                dateList.add(SEvent(0, 0, strDate, strPlace, strSubtitle, strTitle, strCategory))
            }

            if (dateList.size > 1)
                // The sort compares strings, so it gives chronological order only while all dates
                // share one fixed-width digit format.
                dateList.sortBy { event -> event.strDate }

            // toList passes the adapter a read-only snapshot rather than the list still being
            // built.
            adapter.items = dateList.toList()
        } ?: finish()

        initActionBar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The Up arrow in the action bar behaves exactly like Back.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // EventListener methods

    override fun openSession(date: String) {
        // The date is the row's strDate as built in onCreate, so the caller receives the same
        // string that arrived in arrayDate.
        val returnIntent = Intent().putExtra(KEY_SESSION_DATE, date)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun openEvent(item: SEvent) {}

    override fun addToCalendar(item: SEvent) {
        val intent = Intent(Intent.ACTION_EDIT)
        // This MIME type marks a single calendar event, so the calendar app opens a prefilled
        // event form for ACTION_EDIT.
        intent.type = "vnd.android.cursor.item/event"

        // The patterns are tried with a zone suffix and without one, and the !! throws if toDate
        // returns null, so no editor opens for such a row.
        val localTime = item.strDate.toDate(arrayOf("yyyyMMddHHmmssZ", "yyyyMMddHHmmss"))!!

        val beginTimestamp = localTime.time

        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTimestamp)
        intent.putExtra(CalendarContract.Events.TITLE, item.strTitle)
        intent.putExtra(CalendarContract.Events.DESCRIPTION, item.strSubtitle)
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, item.strPlace)

        this.startActivity(intent)
    }

    companion object {
        const val KEY_EVENT = "eventDetail"
        const val KEY_CATEGORY_NAME = "categoryName"
        const val KEY_SESSION_DATE = "sessionDate"
        const val EVENT_REQUEST_CODE = 4557
    }
}

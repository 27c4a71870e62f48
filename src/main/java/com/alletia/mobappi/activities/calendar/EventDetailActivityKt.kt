/*
 * Context extension that starts EventDetailActivity with the event id, module id, category name
 * and date string as extras, reusing the module key shared with CalendarActivity.
 */
@file:JvmName("EventDetailActivityKt")

package com.alletia.mobappi.activities.calendar

import android.content.Context
import android.content.Intent

fun Context.openEventDetail(eventId: Int, strCategory: String, strDate: String, moduleId: Int) {
    startActivity(Intent(this, EventDetailActivity::class.java).apply {
        putExtra("eventId", eventId)
        putExtra(KEY_MODULE, moduleId)
        putExtra("categoryName", strCategory)
        putExtra("strDate", strDate)
    })
}

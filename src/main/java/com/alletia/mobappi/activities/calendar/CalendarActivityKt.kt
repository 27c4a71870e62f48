/*
 * Holds the extra keys shared by the calendar screens and a Context extension that starts
 * CalendarActivity with a module id and title.
 */
@file:JvmName("CalendarActivityKt")

package com.alletia.mobappi.activities.calendar

import android.content.Context
import android.content.Intent

const val KEY_MODULE = "module"
const val KEY_TITLE = "title"

fun Context.openEvents(moduleId: Int, title: String) {
    startActivity(Intent(this, CalendarActivity::class.java).apply {
        putExtra(KEY_MODULE, moduleId)
        putExtra(KEY_TITLE, title)
    })
}

/*
 * Starts NotificationsActivity with the given title stored under KEY_TITLE, which the activity
 * reads back in onCreate.
 */
@file:JvmName("NotificationsActivityKt")

package com.alletia.mobappi.activities.notifications

import android.content.Context
import android.content.Intent

const val KEY_TITLE = "title"

fun Context.openNotifications(title: String) =
    startActivity(Intent(this, NotificationsActivity::class.java).apply {
        putExtra(KEY_TITLE, title)
    })

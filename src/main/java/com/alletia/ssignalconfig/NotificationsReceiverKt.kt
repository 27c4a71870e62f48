/*
 * Broadcasts a notification under the clicked action and extra key "clickedNotification" that
 * NotificationsReceiver listens for and parses.
 */
package com.alletia.ssignalconfig

import android.content.Context
import android.content.Intent
import com.alletia.skotlinextensions.putJson
import com.alletia.ssignalconfig.model.AirlaunchNotification

fun Context.notificationClickedSend(
    notification: AirlaunchNotification,
    packageName: String
) {
    Intent().apply {
        action = "${packageName}.CLICKED_NOTIFICATION"
        putJson("clickedNotification", notification)
    }.also {
        // The intent names no component, so only receivers registered for this action get it.
        sendBroadcast(it)
    }
}

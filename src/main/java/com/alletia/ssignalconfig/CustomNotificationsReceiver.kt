/*
 * Listens for the app's own clicked-notification and received-notification broadcasts and turns
 * them into actions. Building the receiver registers it straight away, and the two with-methods
 * swap in lambdas afterwards. Because the lambdas are read on each broadcast, a handler set after
 * registration still applies to later broadcasts. A click goes first to the custom lambda, which
 * claims it by returning true; otherwise a "webview" code opens its value as a URI, and any other
 * code is only logged.
 */
package com.alletia.ssignalconfig

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri

import androidx.core.content.ContextCompat

import com.alletia.skotlinextensions.dlog
import com.alletia.ssignalconfig.model.AirlaunchNotification

class CustomNotificationsReceiver(context: Context) : NotificationsReceiver(context.applicationContext.packageName) {
    /**
     * The default returns false, so every click falls through to the built-in handling below.
     */
    private var customActions: (notification: AirlaunchNotification, context: Context) -> Boolean = { _, _ ->
        false
    }
    private var customReceivedActions: (notification: AirlaunchNotification, context: Context) -> Unit = { _, _ ->
    }

    init {
        this.registerTo(context)
    }

    override fun onNotificationClicked(context: Context, notification: AirlaunchNotification) {
        if (customActions(notification, context)) return

        if (notification.code == "webview") {
            val uri = Uri.parse(notification.value)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        } else {
            "Code not controlled: ${notification.code}".dlog("NotificationClickedReceiver")
        }
    }

    override fun onNotificationReceived(context: Context, notification: AirlaunchNotification) {
        customReceivedActions(notification, context)
    }

    fun registerTo(context: Context): CustomNotificationsReceiver {
        // Not exported, so broadcasts sent by other apps are not delivered. Both filters feed this
        // same receiver instance.
        ContextCompat.registerReceiver(
            context,
            this,
            IntentFilter(actionClickedNotification),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            context,
            this,
            IntentFilter(actionReceivedNotification),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        return this
    }

    fun withCustomAction(customAction: (notification: AirlaunchNotification, context: Context) -> Boolean): CustomNotificationsReceiver {
        this.customActions = customAction
        return this
    }

    fun withCustomReceivedAction(customAction: (notification: AirlaunchNotification, context: Context) -> Unit): CustomNotificationsReceiver {
        this.customReceivedActions = customAction
        return this
    }

}

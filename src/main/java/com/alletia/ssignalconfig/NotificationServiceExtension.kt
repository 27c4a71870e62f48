package com.alletia.ssignalconfig

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import com.alletia.ssignalconfig.classes.OneSignalApplication

class NotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {
    override fun remoteNotificationReceived(context: Context?, event: OSNotificationReceivedEvent?) {
        val airlaunchNotification = event?.notification?.airlaunchNotification
        // If no AirlaunchNotification can be read, the notification is treated as not silent and
        // is displayed.
        val shouldBeSilent = airlaunchNotification?.let {
            OneSignalAlletiaConfig.shouldBeSilentNotification(
                it,
                OneSignalAlletiaConfig.lastActivityContext
            )
        } ?: false
        event?.complete(if (shouldBeSilent) null else event.notification) //with this line, if the silent is false, the notification will display

        // This runs whether or not the notification was silenced, so silent notifications still
        // reach the handler and are saved.
        event?.notification?.airlaunchNotification?.let {
            OneSignalAlletiaConfig.onReceivedHandler?.invoke(it, OneSignalAlletiaConfig.lastActivityContext)
            // Saves the received notification in the repository
            saveNotification(context ?: OneSignalApplication.app, it)
        }

        getNotificationCount()
        // Refreshes the notification count again after a delay
        Handler(Looper.getMainLooper()).postDelayed({ getNotificationCount() }, 3000)
    }
}

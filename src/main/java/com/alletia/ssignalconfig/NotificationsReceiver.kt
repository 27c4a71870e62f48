/*
 * Turns broadcasts whose action is the package name plus a CLICKED_NOTIFICATION or
 * RECEIVED_NOTIFICATION suffix into calls to the abstract callbacks that a subclass implements.
 * Each branch reads the string extra "clickedNotification" and parses it with Gson into an
 * AirlaunchNotification. An empty extra or a failed parse is logged and skips the callback, while
 * an unknown action is only debug-logged. The action strings come from the constructor's
 * packageName and match what notificationClickedSend builds from the same name.
 */
package com.alletia.ssignalconfig

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.elog
import com.alletia.ssignalconfig.model.AirlaunchNotification

abstract class NotificationsReceiver(private val packageName: String) : BroadcastReceiver() {
    /**
     * Lazy, and it must equal the action that notificationClickedSend builds, for example
     * "com.example.app" gives "com.example.app.CLICKED_NOTIFICATION".
     */
    val actionClickedNotification by lazy { "$packageName.CLICKED_NOTIFICATION" }
    val actionReceivedNotification by lazy { "${packageName}.RECEIVED_NOTIFICATION" }

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // A null action matches neither string and goes to the else branch.
            when (intent.action) {
                actionClickedNotification -> {
                    // Missing extras or a missing key both become "", which skips parsing.
                    val json = intent.extras?.getString("clickedNotification", "") ?: ""
                    val notification = if (!TextUtils.isEmpty(json)) {
                        try {
                            Gson().fromJson<AirlaunchNotification>(
                                json,
                                object : TypeToken<AirlaunchNotification>() {}.type
                            )
                        } catch (ex: Exception) {
                            Log.e(
                                intent.javaClass.simpleName,
                                "Error: ${ex.localizedMessage}",
                                ex
                            )
                            null
                        }
                    } else null
                    notification?.let {
                        onNotificationClicked(context, it)
                    }
                }
                actionReceivedNotification -> {
                    // This branch reads the same "clickedNotification" key, so a
                    // received-notification broadcast must carry its payload under that name.
                    val json = intent.extras?.getString("clickedNotification", "") ?: ""
                    val notification = if (!TextUtils.isEmpty(json)) {
                        try {
                            Gson().fromJson<AirlaunchNotification>(
                                json,
                                object : TypeToken<AirlaunchNotification>() {}.type
                            )
                        } catch (ex: Exception) {
                            Log.e(
                                intent.javaClass.simpleName,
                                "Error: ${ex.localizedMessage}",
                                ex
                            )
                            null
                        }
                    } else null
                    // A null result from an empty extra or a parse error means the subclass is
                    // never called.
                    notification?.let {
                        onNotificationReceived(context, it)
                    }
                }
                else -> "Unknown action: ${intent.action}".dlog("NotificationClickedReceiver")
            }
        } catch (e: Exception) {
            // Also catches exceptions thrown by the subclass callbacks, so none escape onReceive.
            e.elog(this::class.java.simpleName ?: "Unknown")
        }
    }

    abstract fun onNotificationClicked(
        context: Context,
        notification: AirlaunchNotification
    )

    abstract fun onNotificationReceived(
        context: Context,
        notification: AirlaunchNotification
    )
}

/*
 * Sets or deletes OneSignal tags for username, language and app version, and launches an activity
 * from a context that may be null. It also converts a OneSignal notification into an
 * AirlaunchNotification, using the first additionalData entry as code and value, with a launch-URL
 * fallback.
 */
package com.alletia.ssignalconfig

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import com.alletia.skotlinextensions.toString
import com.alletia.ssignalconfig.classes.OneSignalApplication
import com.alletia.ssignalconfig.model.AirlaunchNotification
import java.util.Date
import java.util.Locale

fun oneSignalAlletiaRegisterUser(user: String) {
    // Lowercased with the default locale, unlike airlaunchUsername, which sends the name
    // unchanged.
    OneSignal.sendTag("Username", user.lowercase(Locale.getDefault()))
}

fun oneSignalAlletiaUnregisterUser() {
    OneSignal.deleteTag("Username")
}

@Deprecated("Fer servir la extensió de Application")
fun oneSignalAlletiaConfig(
    appVersion: String,
    language: String = Locale.getDefault().language,
    username: String = ""
) {
    OneSignal.sendTag("Language", language)
    OneSignal.sendTag("AppVersion", appVersion)
    OneSignal.sendTag("Username", username)
}

fun oneSignalAlletiaLanguage(language: String) {
    OneSignal.sendTag("Language", language)
}

fun airlaunchUsername(username: String? = "") {
    OneSignal.sendTag("Username", username ?: "")
    // A null username is stored as "" both in the tag and in AirlaunchPrefs.
    AirlaunchPrefs.username = username ?: ""
}

inline fun <reified T : Activity> Context?.openFromOneSignal(
    options: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    // With a null receiver the application object is used instead.
    val appContext = this ?: OneSignalApplication.app
    Intent(appContext, T::class.java).apply {
        init()
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. init runs
        // first, so any flags the caller sets are kept.
        if (this@openFromOneSignal == null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }.also {
        (this ?: OneSignalApplication.app).startActivity(it, options)
    }
}

val OSNotification?.airlaunchNotification: AirlaunchNotification?
    get() {
        this?.let { notification ->

            var action = try {
                // Null or empty additionalData throws here, which leaves action as "".
                notification.additionalData.keys().next()
            } catch (ex: Exception) {
                ""
            }

            var actionData = try {
                if (action.isNotEmpty())
                    // A failed lookup leaves actionData as "".
                    notification.additionalData.getString(action)
                else
                    ""
            } catch (ex: Exception) {
                ""
            }

            // Without additional data, fall back to opening the launch URL in a webview
            if (action.isEmpty() && actionData.isEmpty()) {
                notification.launchURL?.let {
                    action = "webview"
                    actionData = it
                }
            }

            // The date is the current time formatted as yyyyMMddHHmmss, not the notification's
            // send time. Null title, body and picture become "".
            return AirlaunchNotification(
                id = notification.notificationId,
                descripcio = notification.body ?: "",
                title = notification.title ?: "",
                date = Date().toString("yyyyMMddHHmmss") ?: "",
                code = action,
                value = actionData,
                urlImg = notification.bigPicture ?: "",
                isNew = true
            )
        }
        // Reached only when the receiver is null.
        return null
    }

package com.alletia.ssignalconfig.classes

import android.app.Application
import android.util.Log
import com.google.firebase.FirebaseApp
import com.onesignal.OSSubscriptionObserver
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.prettyJson
import com.alletia.ssignalconfig.AirlaunchPrefs
import com.alletia.ssignalconfig.getNewNotifications
import com.alletia.ssignalconfig.getNotificationCount

@Suppress("SpellCheckingInspection")
open class OneSignalApplication : Application() {

    companion object {
        lateinit var app: OneSignalApplication
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so code reached from onCreate can use the companion reference; reading
        // app before onCreate has run throws, since it is lateinit.
        app = this

        FirebaseApp.initializeApp(this)

        getNewNotifications(this){ getNotificationCount() }

    }

    /**
     * Built on first access and reused, so every caller gets the same observer instance.
     */
    val subscriptionObserver:OSSubscriptionObserver by lazy{ setupSubscriptionObserver() }

    private fun setupSubscriptionObserver()= OSSubscriptionObserver {
        if( it == null ) return@OSSubscriptionObserver

        "State changed: ${it.prettyJson}".dlog(tag = "OneSignalApplication")

        val json = it.prettyJson
        try {
            // Store the OneSignal user id and initialise the last update mark on first subscription
            AirlaunchPrefs.sdid = it.to.userId

            if (AirlaunchPrefs.lastUpdate == "")
                AirlaunchPrefs.setLastUpdate()

        } catch (err: Exception) {
            // The state JSON is logged before the error so the failure can be matched to the state
            // that caused it.
            json?.let { text ->
                Log.e(this.javaClass.simpleName ?: "Unknown", text)
            }
            err.elog(this.javaClass.simpleName ?: "Unknown")
        }

    }//fun setupSubscriptionObserver


}//class OneSignalApplication

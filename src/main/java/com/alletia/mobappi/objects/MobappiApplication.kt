/*
 * Application subclass that stores itself in a companion field during onCreate, so the companion
 * helpers (Flurry setup, dp conversion, dialog theme) work anywhere after that point. On start it
 * configures OneSignal with the default locale's language and a handler for opened notifications,
 * then applies the standard theme and initialises colours. A notification whose code is "webview"
 * opens a web view activity with the notification's value as the URL. Any other notification
 * starts StartActivity with its task cleared.
 */
package com.alletia.mobappi.objects

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.util.Log
import androidx.core.content.ContextCompat
import com.flurry.android.FlurryAgent
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.StartActivity
import com.alletia.mobappi.helpers.FLURRY_KEY
import com.alletia.mobappi.ui.theme.initColors
import com.alletia.sbaseobjects.SWebViewActivity
import com.alletia.sbaseobjects.SWebViewFragment
import com.alletia.skotlinextensions.clearTask
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.dpToPx
import com.alletia.ssignalconfig.OneSignalAlletiaConfig
import com.alletia.ssignalconfig.classes.OneSignalApplication
import com.alletia.ssignalconfig.model.AirlaunchNotification
import java.util.Locale

class MobappiApplication : OneSignalApplication() {
    companion object {
        /**
         * Set in onCreate. Reading it earlier throws, since the property is lateinit.
         */
        lateinit var app: MobappiApplication

        /**
         * Must run after onCreate because it builds with app. It enables verbose logging and
         * uncaught-exception capture, and a session continues if resumed within 10000 ms.
         */
        fun enableFlurry() {
            FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .withCaptureUncaughtExceptions(true)
                    .withContinueSessionMillis(10000)
                    .withLogLevel(Log.VERBOSE)
                    .build(app, FLURRY_KEY)
        }

        fun dpToPx(dp: Int): Int {
            return app.dpToPx(dp)
        }

        /**
         * Recomputed on every read, so it follows the current multi-mobappi preferences.
         */
        val dialogTheme: Int get() {
            return app.getCorrectTheme(THEME_DIALOG)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything below runs, so the notification handler and the companion
        // helpers can use it.
        app = this

        // The language is read once here from the default locale. The lambda ignores its context,
        // routes the notification and returns true.
        OneSignalAlletiaConfig(
            app = this,
            appId = "YOUR_ONESIGNAL_APP_ID",
            language = Locale.getDefault().language,
            onOpenHandler = { notification: AirlaunchNotification, _: Context? -> notificationClicked(notification); true }
        ).setAppVersion("3.0.11")

        resources.displayMetrics.density.let {
            dlog("Density: $it", "Mobappi")
        }

        setCorrectTheme(THEME_STANDARD)
        initColors(this)
    }

    /**
     * getCorrectTheme reads the preferences on each call, so this picks up the current choice.
     */
    fun setBaseTheme() {
        setCorrectTheme(THEME_STANDARD)
    }

    private fun notificationClicked(airlaunchNotification: AirlaunchNotification) {
        if (airlaunchNotification.code == "webview") {
            startActivity(Intent(this, SWebViewActivity::class.java).apply {
                // Starting an activity from an application context requires
                // FLAG_ACTIVITY_NEW_TASK.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val config: SWebViewFragment.Config = SWebViewFragment.Config(app)
                config.setStatusbarColor(
                    ContextCompat.getColor(
                        app,
                        R.color.colorAccent
                    )
                )
                config.setBackgroundColor(
                    ContextCompat.getColor(
                        app,
                        R.color.colorAccent
                    )
                )
                config.setBackImage(R.drawable.arrow_back)
                config.setTxtColor(Color.WHITE)
                config.setShowUrl(true)
                config.setShowMenu(true)
                // The cast selects the Parcelable overload of putExtra.
                putExtra("config", config as Parcelable)
                putExtra("webview_url", airlaunchNotification.value)
            }, null)
        } else {
            startActivity(Intent(this, StartActivity::class.java).apply { clearTask() }, null)
        }
    }
}

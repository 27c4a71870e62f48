/*
 * Keeps app settings as strings in a named preference store, reached through a companion object
 * that holds one shared instance. Each property reads and writes its own key, and most return an
 * empty string when unset. setLastUpdate stamps the current time under the same key that
 * lastUpdate reads.
 */
package com.alletia.ssignalconfig

import android.content.Context
import com.alletia.skotlinextensions.toString
import com.alletia.ssignalconfig.classes.OneSignalApplication
import com.alletia.tools.KPreferences
import java.util.Calendar
import java.util.Locale

class AirlaunchPrefs : KPreferences() {
    override val appContext: Context get() = OneSignalApplication.app
    override val preferencesName: String get() = "AirlaunchPrefs"

    companion object {
        private val prefs by lazy { AirlaunchPrefs() }

        fun setLastUpdate() {
            // The stamp is always fourteen digits with the year first, so comparing two stamps as
            // strings gives their order in time.
            prefs.put("lastUpdate", Calendar.getInstance().time.toString("yyyyMMddHHmmss"))
        }

        /**
         * The caller's string is stored as given, with no format check.
         * Returns an empty string before any update has been recorded.
         */
        var lastUpdate: String
            get() = prefs.getString("lastUpdate") ?: ""
            set(strDate) {
                prefs.put("lastUpdate", strDate)
            }

        var sdid: String
            get() = prefs.getString("sdid") ?: ""
            set(value) {
                prefs.put("sdid", value)
            }

        var pushUrl: String
            get() = prefs.getString("push_url") ?: ""
            set(value) {
                prefs.put("push_url", value)
            }

        var appId: String
            get() = prefs.getString("app_id") ?: ""
            set(value) {
                prefs.put("app_id", value)
            }

        var username: String
            get() = prefs.getString("username") ?: ""
            set(value) {
                prefs.put("username", value)
            }

        var language: String
            get() = prefs.getString("language") ?: Locale.getDefault().language
            set(value) {
                prefs.put("language", value)
            }
    }
}

/*
 * Persists two airlaunch values, sdid and lastUpdate, in the "airlaunchPreferences" file through a
 * single shared instance held in the companion; both read as an empty string rather than null when
 * nothing has been stored yet.
 */
package com.alletia.mobappi.helpers

import android.content.Context
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.tools.KPreferences

class AirlaunchPrefs : KPreferences() {
    override val appContext: Context
        get() = MobappiApplication.app

    override val preferencesName: String
        get() = "airlaunchPreferences"

    companion object {
        private val prefs = AirlaunchPrefs()

        var sdid: String
            get() = prefs.getString("sdid") ?: ""
            set(value) = prefs.put("sdid", value)

        var lastUpdate: String
            get() = prefs.getString("lastUpdate") ?: ""
            set(value) = prefs.put("lastUpdate", value)
    }
}

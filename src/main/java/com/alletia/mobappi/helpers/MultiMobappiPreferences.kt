/*
 * Stores which of several app tokens the user picked, in a preferences file named
 * "multipreferences" opened through the application context. The companion holds a single lazily
 * created instance, and each property reads or writes that instance directly. multiMobappiEnabled
 * depends only on the build configuration, not on storage.
 */
package com.alletia.mobappi.helpers

import android.content.Context
import com.alletia.mobappi.BuildConfig
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.tools.KPreferences

class MultiMobappiPreferences : KPreferences() {

    override val appContext: Context get() = MobappiApplication.app

    override val preferencesName: String get() = "multipreferences"

    companion object {
        private val prefs: MultiMobappiPreferences by lazy { MultiMobappiPreferences() }

        val multiMobappiEnabled: Boolean
            get() = BuildConfig.APP_TOKEN_MULTIPLE.isNotEmpty()

        val hasChosenMobappiToken: Boolean
            get() = prefs.contains("selectedMobappiToken")

        var currentMobappiToken: String
            get() = prefs.getString("selectedMobappiToken", "YOUR_MOBAPPI_TOKEN") ?: "YOUR_MOBAPPI_TOKEN"
            set(value) {
                prefs.put("selectedMobappiToken", value)
            }

        var selectedMobappiIndex: Int
            get() = prefs.getInt("selectedMobappiIndex", 0)
            set(value) {
                prefs.put("selectedMobappiIndex", value)
            }
    }
}

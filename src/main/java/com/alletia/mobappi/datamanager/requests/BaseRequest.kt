/*
 * Supplies the fields each subclass inherits: device, OS, app version, locale language, screen
 * density bucket and current token, all read once when the object is built, plus an optional
 * idSection.
 */
package com.alletia.mobappi.datamanager.requests

import com.alletia.mobappi.helpers.MultiMobappiPreferences
import com.alletia.mobappi.objects.MobappiApplication
import java.util.Locale

open class BaseRequest(open var idSection: Int? = null) {

    val dev: String = "phone"
    val os: String = "android"
    val ver: String = "3.0.11"
    val lang: String = Locale.getDefault().language
    val screen: String = getDensityName()
    val token: String = MultiMobappiPreferences.currentMobappiToken

    companion object {
        private fun getDensityName(): String {
            val density = MobappiApplication.app.resources.displayMetrics.density
            // Thresholds are checked from highest down, so a density of 2.625 gives xhdpi and 0.75
            // gives ldpi.
            return when {
                density >= 4.0 -> "xxxhdpi"
                density >= 3.0 -> "xxhdpi"
                density >= 2.0 -> "xhdpi"
                density >= 1.5 -> "hdpi"
                density >= 1.0 -> "mdpi"
                else -> "ldpi"
            }
        }
    }
}

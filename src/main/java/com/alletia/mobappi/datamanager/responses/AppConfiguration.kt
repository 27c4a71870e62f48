/*
 * Holds app-wide configuration as mutable fields with defaults, so a new instance has appEnabled
 * true and every other Boolean flag false until values are assigned.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.objects.ModuleConfig
import com.alletia.tools.BaseResponse

class AppConfiguration : BaseResponse() {
    var appEnabled: Boolean = true
    var statusVisible: Boolean = false

    var smodRateReminder: Boolean = false
    var smodSocialSharing: Boolean = false
    var smodStats: Boolean = false
    var smodUsers: Boolean = false

    var flurry: ModuleConfig = ModuleConfig()
    var googleAnalytics: ModuleConfig = ModuleConfig()

    var movingtracksEnabled: Boolean = false

    var strLegalText: String? = null

    /**
     * The text is labelled ConfigResponse, leaves out smodUsers and strLegalText, and ends with
     * the BaseResponse text.
     */
    override fun toString(): String {
        return "ConfigResponse(appEnabled=$appEnabled, statusVisible=$statusVisible, smodRateReminder=$smodRateReminder, smodSocialSharing=$smodSocialSharing, smodStats=$smodStats, flurry=$flurry, googleAnalytics=$googleAnalytics, movingtracksEnabled=$movingtracksEnabled) ${super.toString()}"
    }
}

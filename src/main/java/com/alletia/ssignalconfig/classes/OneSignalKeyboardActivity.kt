package com.alletia.ssignalconfig.classes

import com.alletia.sbaseobjects.objects.SKeyboardActivity
import com.alletia.ssignalconfig.OneSignalAlletiaConfig

/**
 * Registers itself on every resume and unregisters on destroy, so a destroyed activity is dropped
 * from the config.
 */
@Suppress("SpellCheckingInspection")
open class OneSignalKeyboardActivity: SKeyboardActivity() {

    override fun onResume() {
        super.onResume()
        OneSignalAlletiaConfig.lastActivityContext = this
    }

    override fun onDestroy() {
        super.onDestroy()
        OneSignalAlletiaConfig.removeContext(this)
    }

}//class OneSignalKeyboardActivity

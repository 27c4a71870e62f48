/*
 * Hosts AppointmentRootFragment for the module id from the launching intent's "itemId" extra,
 * which is -1 when absent, and a title.
 */
package com.alletia.mobappi.activities.appointment

import android.os.Bundle
import com.alletia.mobappi.R
import com.alletia.mobappi.fragments.AppointmentRootFragment
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_STANDARD

class AppointmentLoginActivity: MobappiActivity() {

    private val moduleId: Int by lazy { intent.getIntExtra("itemId", -1) }
    /**
     * Uses the appointment_title string resource when the intent carries no "title" extra.
     */
    private val moduleTitle: String by lazy { intent.getStringExtra("title") ?: getString(R.string.appointment_title) }

    override fun getThemeType() = THEME_STANDARD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setFragmentView(AppointmentRootFragment(moduleId, moduleTitle))
    }

}

/*
 * Opens a ReportsRootFragment for the module id and title passed as launch extras, and closes the
 * screen instead when no extras arrive.
 */
package com.alletia.mobappi.activities.reports

import android.os.Bundle
import com.alletia.mobappi.R
import com.alletia.mobappi.fragments.reports.ReportsRootFragment
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_STANDARD

class ReportsActivity : MobappiActivity() {

    override fun getThemeType() = THEME_STANDARD

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        val title = intent?.extras?.getString(KEY_TITLE)
                ?: getString(R.string.nova_incidencia_activity_title)

        intent?.extras?.let {
            // A missing module extra reads as 0, because Bundle.getInt defaults to zero.
            val module = it.getInt(KEY_MODULE)

            setFragmentView(ReportsRootFragment(module, title))
        } ?: run {
            finish()
        }
    }

}

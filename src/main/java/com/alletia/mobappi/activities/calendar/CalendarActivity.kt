/*
 * Shows a calendar fragment configured from the launching intent. The module id and title come
 * from the intent's extras, with the title falling back to a string resource. The activity closes
 * itself when the intent carries no extras.
 */
package com.alletia.mobappi.activities.calendar

import android.os.Bundle

import com.alletia.mobappi.R
import com.alletia.mobappi.fragments.CalendarRootFragment
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_STANDARD

class CalendarActivity : MobappiActivity() {
    public override fun getThemeType(): Int {
        return THEME_STANDARD
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title = intent?.extras?.getString("title") ?: getString(R.string.title_activity_calendar)

        intent?.extras?.let {
            // Bundle.getInt yields 0 when the module key is absent but other extras exist.
            val module = it.getInt(KEY_MODULE)

            setFragmentView(CalendarRootFragment(module, title))
        } ?: finish()
    }
}

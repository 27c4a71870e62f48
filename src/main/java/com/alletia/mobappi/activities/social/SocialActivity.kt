/*
 * Shows a SocialRootFragment for the module and title given as launch extras. Unlike the reports
 * screen, it stays open without extras and uses 0 and an empty title.
 */
package com.alletia.mobappi.activities.social

import android.os.Bundle
import com.alletia.mobappi.activities.reports.KEY_MODULE
import com.alletia.mobappi.fragments.SocialRootFragment
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_STANDARD

class SocialActivity : MobappiActivity() {

    override fun getThemeType() = THEME_STANDARD

    /**
     * Lazy, so the intent is first read when onCreate uses this value.
     */
    private val activityTitle by lazy {
        intent?.extras?.getString(KEY_ACTIVITY_TITLE) ?: ""
    }

    private val module by lazy {
        intent?.extras?.getInt(KEY_MODULE) ?: 0
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentView(SocialRootFragment(module, activityTitle))
    }
}

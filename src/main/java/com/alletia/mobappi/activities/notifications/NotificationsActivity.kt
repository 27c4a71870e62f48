/*
 * Hosts a NotificationsRootFragment. Its title is the string passed under KEY_TITLE, or the
 * default notifications title string when that extra is absent.
 */
package com.alletia.mobappi.activities.notifications

import android.os.Bundle
import com.alletia.mobappi.R
import com.alletia.mobappi.fragments.NotificationsRootFragment
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_STANDARD

class NotificationsActivity : MobappiActivity() {

    override fun getThemeType() = THEME_STANDARD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)

        // The safe calls cover both a missing extras bundle and a missing key.
        val title = intent?.extras?.getString(KEY_TITLE) ?: getString(R.string.airlaunch_notifications_title)

        val rootFragment = NotificationsRootFragment(title)
        setFragmentView(rootFragment)
    }
}

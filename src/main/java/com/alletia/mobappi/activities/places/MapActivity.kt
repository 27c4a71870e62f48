/*
 * Hosts a MapRootFragment built from the module id and title extras that openPlacesActivity sends.
 */
package com.alletia.mobappi.activities.places

import android.os.Bundle
import com.alletia.mobappi.R
import com.alletia.mobappi.fragments.MapRootFragment
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_STANDARD

class MapActivity : MobappiActivity() {

    override fun getThemeType() = THEME_STANDARD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no extras, the module id falls back to 0. Bundle.getInt also returns 0 when the
        // bundle exists but lacks the key.
        val moduleId = intent.extras?.getInt(KEY_MODULE) ?: 0
        val title = intent?.extras?.getString(KEY_TITLE) ?: getString(R.string.map_activity_title)

        val mapRootFragment = MapRootFragment(moduleId, title)
        setFragmentView(mapRootFragment)
    }

}

/*
 * Hosts AppointmentListFragment for the module and user ids taken from the launching intent's
 * "itemId" and "idUser" extras, each -1 when absent.
 */
package com.alletia.mobappi.activities.appointment

import android.os.Bundle
import com.alletia.mobappi.fragments.AppointmentListFragment
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_STANDARD

class AppointmentListActivity: MobappiActivity() {

    /**
     * Lazy, so the intent is read only when onCreate first uses the value.
     */
    private val moduleId: Int by lazy { intent.getIntExtra("itemId",-1)}
    @get:JvmName("idUserExtra") // Context declares a hidden getUserId()
    private val userId: Int by lazy { intent.getIntExtra("idUser", -1)}

    override fun getThemeType() = THEME_STANDARD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setFragmentView(AppointmentListFragment(moduleId, userId))
    }

}

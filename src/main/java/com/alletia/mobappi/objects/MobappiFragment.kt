package com.alletia.mobappi.objects

import android.content.Context
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.sbaseobjects.objects.SFragment

open class MobappiFragment : SFragment {

    var label = ""

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rebuilds the host's menu; the title changes only when getActivityTitle is non-null.
        // Non-Mobappi hosts are ignored.
        getMainActivity()?.run {
            invalidateOptionsMenu()
            getActivityTitle()?.let { t -> title = t }
        }
    }


    fun finish() {
        getMainActivity()?.finish()
    }


    /**
     * Runs onExists only when attached to a MobappiActivity; nothing happens otherwise. The
     * activity is both the receiver and the argument of onExists.
     */
    fun getMainActivity(onExists: MobappiActivity.(MobappiActivity) -> Unit) {
        activity.let { a -> if (a is MobappiActivity) onExists(a, a) }
    }

    fun getMainActivity(): MobappiActivity? {
        return when (activity) {
            is MobappiActivity -> activity as MobappiActivity
            else -> null
        }
    }



    /**
     * onReady runs only if the action bar is non-null after setting the toolbar.
     */
    protected fun setupActivityToolbar(toolbar: Toolbar, onReady: (ActionBar, MobappiActivity) -> Unit) {
        getMainActivity { a -> a.setSupportActionBar(toolbar); a.supportActionBar?.let { actionBar -> onReady(actionBar, a) } }
    }


    protected fun toolbar(fragmentToolbar: Toolbar?, customTitle: String = "") {
        fragmentToolbar?.run {
            setupActivityToolbar(this) { actionBar, a ->  actionBar.setDisplayHomeAsUpEnabled(true)
                // MenuActivity hosts show a menu icon instead of back.
                actionBar.setHomeAsUpIndicator(if (a is MenuActivity) R.drawable.menu else R.drawable.back)
                a.invalidateOptionsMenu()
                // An empty customTitle leaves the current title unchanged.
                if (customTitle.isNotEmpty()) a.title = customTitle
            }
        }
    }


    /**
     * Returns null by default but, if a fragment has a custom title, returns it and onAttach it is loaded to main activity.
     */
    open fun getActivityTitle(): String? = null
}

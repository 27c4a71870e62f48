/*
 * Hosts a QuizRootFragment built from the module and title extras, which are read under the
 * literal keys "module" and "activityTitle".
 */
package com.alletia.mobappi.activities.quiz

import android.os.Bundle
import com.alletia.mobappi.R
import com.alletia.mobappi.fragments.QuizRootFragment
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_STANDARD

class QuizListActivity : MobappiActivity() {

    /**
     * Both extras are read lazily, on first use inside onCreate, after the intent is set. Missing
     * extras fall back to the quiz list title string and to module 0.
     */
    private val activityTitle by lazy {
        intent?.extras?.getString("activityTitle") ?: getString(R.string.quiz_list_title)
    }

    private val module by lazy { intent?.extras?.getInt("module") ?: 0 }

    override fun getThemeType() = THEME_STANDARD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragment = QuizRootFragment(module, activityTitle)
        setFragmentView(fragment)
    }
}

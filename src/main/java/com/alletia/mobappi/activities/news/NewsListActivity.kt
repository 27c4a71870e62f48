/*
 * Shows a news list for one module: the extras written by openNewsNewList are copied into locals
 * with defaults and handed to a NewsListRootFragment. A missing or 0 module id closes the
 * activity. An intent with no extras at all skips the block and still builds the fragment from the
 * defaults, with module 0.
 */
package com.alletia.mobappi.activities.news

import android.os.Bundle
import com.alletia.mobappi.fragments.news.NewsListRootFragment
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_STANDARD

class NewsListActivity: MobappiActivity() {

    override fun getThemeType(): Int = THEME_STANDARD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        var categoryId = 0
        var moduleId = 0
        var showTabBar = false
        var isCollection = false
        var hasCategories = false
        var title = ""
        var categoryTitle = ""
        intent?.extras?.let { extras ->
            categoryId = extras.getInt(KEY_CATEGORY_ID)
            moduleId = extras.getInt(KEY_MODULE, 0)
            // let is inline, so this return leaves onCreate and no fragment is set.
            if(moduleId == 0) {
                finish()
                return
            }
            showTabBar = extras.getBoolean(KEY_TABBAR, false)
            isCollection = extras.getBoolean(KEY_COLLECTION, false)

            hasCategories = extras.getBoolean(KEY_HAS_CATEGORIES, false)
            // Both title lookups end up as an empty string when the key is absent.
            title = extras.getString(KEY_TITLE, "")
            categoryTitle = extras.getString(KEY_CATEGORY_TITLE) ?: ""
        }

        setFragmentView(
            NewsListRootFragment(
                categoryId,
                moduleId,
                showTabBar,
                isCollection,
                hasCategories,
                title,
                categoryTitle
            )
        )

    }
}

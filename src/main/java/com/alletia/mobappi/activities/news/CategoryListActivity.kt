/*
 * Shows a category list for one news module: the extras written by openNewsCategoryList are read
 * lazily and passed to a CategoryListRootFragment. When no module id arrives, the activity closes
 * instead of showing anything.
 */
package com.alletia.mobappi.activities.news

import android.os.Bundle
import com.alletia.mobappi.fragments.news.CategoryListRootFragment
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_STANDARD

class CategoryListActivity :MobappiActivity() {
    override fun getThemeType(): Int = THEME_STANDARD

    /**
     * Each lazy value is first read in onCreate, after the launching intent is attached, and falls
     * back to false, an empty string or 0 when the extra or the intent is missing.
     */
    private val isCollection by lazy { intent?.extras?.getBoolean(KEY_COLLECTION) ?: false }
    private val activityTitle by lazy { intent?.extras?.getString(KEY_TITLE) ?: "" }
    private val categoryTitle by lazy { intent?.extras?.getString(KEY_CATEGORY_TITLE) ?: "" }
    private val categoryId by lazy { intent?.extras?.getInt(KEY_CATEGORY_ID) ?: 0 }
    private val module by lazy { intent?.extras?.getInt(KEY_MODULE) ?: 0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A module of 0 means the key was absent, so the activity finishes with no fragment.
        if(module == 0) finish() else
        setFragmentView(
            CategoryListRootFragment(
                isCollection,
                activityTitle,
                categoryTitle,
                categoryId,
                module
            )
        )
    }
}

package com.alletia.mobappi.activities.news

import android.content.Context
import android.content.Intent

/**
 * Read only by NewsListActivity; the other keys are the ones openNewsCategoryList also writes.
 */
const val KEY_TABBAR = "tabbar"
const val KEY_HAS_CATEGORIES = "hasCategories"

/***
 * Opens [NewsListActivity].
 * @param categoryId news module categoryId.
 * @param moduleId is the id of the news module.
 * @param categoryTitle (optional) news categoryTitle.
 * @param isCollection flag to know if the list is displaying the categories or the news in this category.
 * @param title title to display in the action bar.
 */
fun Context.openNewsNewList(
    categoryId: Int,
    moduleId: Int,
    categoryTitle: String = "",
    isCollection: Boolean,
    isTabbarCategories: Boolean,
    hasCategories: Boolean,
    title: String
){
    val intent = Intent(this, NewsListActivity::class.java)
    intent.putExtra(KEY_CATEGORY_ID, categoryId)
    intent.putExtra(KEY_MODULE, moduleId)
    intent.putExtra(KEY_TITLE, title)
    intent.putExtra(KEY_CATEGORY_TITLE, categoryTitle)
    intent.putExtra(KEY_COLLECTION, isCollection)
    // isTabbarCategories is stored under the tabbar key, which NewsListActivity reads as
    // showTabBar; moduleId must be non-zero or that screen finishes.
    intent.putExtra(KEY_TABBAR, isTabbarCategories)
    intent.putExtra(KEY_HAS_CATEGORIES, hasCategories)
    startActivity(intent)
}

package com.alletia.mobappi.activities.news

import android.content.Context
import android.content.Intent

/**
 * These key names are read back by CategoryListActivity and NewsListActivity, so renaming one here
 * breaks the read on the other side.
 */
const val KEY_COLLECTION = "collection"

const val KEY_CATEGORY_TITLE = "categoryTitle"
const val KEY_TITLE = "title"
const val KEY_MODULE = "module"
const val KEY_CATEGORY_ID = "categoryId"


/***
 * Opens [CategoryListActivity].
 * @param categoryId news module categoryId.
 * @param moduleId is the id of the news module.
 * @param categoryTitle (optional) news categoryTitle.
 * @param isCollection flag to know if the list is displaying the categories or the news in this category.
 * @param title title to display in the action bar.
 */
fun Context.openNewsCategoryList(
    categoryId: Int,
    moduleId: Int,
    categoryTitle: String = "",
    isCollection: Boolean,
    title: String
){
    // moduleId must be non-zero or the opened activity finishes at once; categoryTitle falls back
    // to an empty string when not given.
    val intent = Intent(this, CategoryListActivity::class.java)
    intent.putExtra(KEY_CATEGORY_ID, categoryId)
    intent.putExtra(KEY_MODULE, moduleId)
    intent.putExtra(KEY_CATEGORY_TITLE, categoryTitle)
    intent.putExtra(KEY_COLLECTION, isCollection)
    intent.putExtra(KEY_TITLE, title)
    startActivity(intent)
}

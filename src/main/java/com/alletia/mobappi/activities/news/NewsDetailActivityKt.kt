package com.alletia.mobappi.activities.news

import android.content.Context
import android.content.Intent

/***
 * Opens [NewsDetailActivity].
 * @param newsId is the id of the specific new you want to display.
 * @param moduleId is the id of the news module.
 * @param title title to display in the action bar.
 */
fun Context.openNewsDetail(
    newsId: Int,
    moduleId: Int,
    title: String
){
    // moduleId must be non-zero or the detail screen finishes at once; title goes to the
    // categoryTitle view.
    val intent = Intent(this, NewsDetailActivity::class.java)
    intent.putExtra(NewsDetailActivity.KEY_NEWS_ID, newsId)
    intent.putExtra(NewsDetailActivity.KEY_MODULE, moduleId)
    intent.putExtra(NewsDetailActivity.KEY_TITLE, title)
    startActivity(intent)
}

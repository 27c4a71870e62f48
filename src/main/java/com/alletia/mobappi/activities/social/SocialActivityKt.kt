/*
 * Starts SocialActivity with the title and module id as extras. The module key is shared with the
 * reports screen, so both activities read it the same way.
 */
@file:JvmName("SocialActivityKt")

package com.alletia.mobappi.activities.social

import android.content.Context
import android.content.Intent
import com.alletia.mobappi.activities.reports.KEY_MODULE

const val KEY_ACTIVITY_TITLE = "activityTitle"

fun Context.openSocial(module : Int, title : String) {
    val intent = Intent(this, SocialActivity::class.java)
    intent.putExtra(KEY_ACTIVITY_TITLE, title)
    intent.putExtra(KEY_MODULE, module)
    startActivity(intent)
}

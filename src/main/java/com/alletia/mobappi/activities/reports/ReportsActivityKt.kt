/*
 * Builds the intent that starts ReportsActivity, storing the module id and title under the keys
 * that activity reads back.
 */
@file:JvmName("ReportsActivityKt")

package com.alletia.mobappi.activities.reports

import android.content.Context
import android.content.Intent

const val KEY_TITLE = "title"
const val KEY_MODULE = "module"

fun Context.openReportsActivity(moduleId : Int, title : String){
    val intent = Intent(this, ReportsActivity::class.java)
    intent.putExtra(KEY_MODULE, moduleId)
    intent.putExtra(KEY_TITLE, title)
    startActivity(intent)
}

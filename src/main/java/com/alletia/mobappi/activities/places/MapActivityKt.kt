/*
 * Holds the keys and launcher for MapActivity. openPlacesActivity packs the module id and title
 * under KEY_MODULE and KEY_TITLE, and MapActivity.onCreate reads them back.
 */
@file:JvmName("MapActivityKt")

package com.alletia.mobappi.activities.places

import android.content.Context
import android.content.Intent

const val DEFAULT_ZOOM = 15f
const val KEY_MODULE = "module"
const val KEY_TITLE = "title"

fun Context.openPlacesActivity(moduleId: Int, title: String) {
    startActivity(Intent(this, MapActivity::class.java).apply {
        putExtra(KEY_MODULE, moduleId)
        putExtra(KEY_TITLE, title)
    })
}

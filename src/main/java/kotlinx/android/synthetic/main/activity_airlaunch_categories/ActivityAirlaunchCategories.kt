/*
 * Each property looks its view up afresh on every read, with no caching.
 */
package kotlinx.android.synthetic.main.activity_airlaunch_categories

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R

// The views of activity_airlaunch_categories that AirlaunchCategoriesActivity uses.

val Activity.categoriesList: RecyclerView get() = findViewById<RecyclerView>(R.id.categoriesList)!!

/**
 * A missing id throws NullPointerException at the !!.
 */
val Activity.allSelectorCheck: CheckBox get() = findViewById<CheckBox>(R.id.allSelectorCheck)!!

/**
 * Typed View, so any widget with this id fits.
 */
val Activity.allSelector: View get() = findViewById<View>(R.id.allSelector)!!

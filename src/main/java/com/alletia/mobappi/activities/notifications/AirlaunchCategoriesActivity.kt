/*
 * Shows the categories in a list and lets the user switch each one on or off, or all of them at
 * once. Tapping a row starts a coroutine that saves the opposite of that item's current selection
 * for its id. The observed category list then refills the adapter and works out whether every
 * category is selected, which sets the master checkbox. The master selector sends the opposite of
 * the checkbox's current state to selectAllCategories, so it relies on the checkbox already
 * matching the latest list.
 */
package com.alletia.mobappi.activities.notifications

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.AirlaunchCategoryAdapter
import com.alletia.mobappi.datamanager.getCategoriesLive
import com.alletia.mobappi.datamanager.room.airlaunch.model.AirlaunchCategory
import com.alletia.mobappi.datamanager.selectAllCategories
import com.alletia.mobappi.datamanager.selectCategory
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_STANDARD
import com.alletia.skotlinextensions.onClick
import kotlinx.android.synthetic.main.activity_airlaunch_categories.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AirlaunchCategoriesActivity : MobappiActivity() {

    /**
     * Created lazily on first access, when onCreate attaches it to the list. The listener saves
     * the flipped value of item.isSelected, so each adapter item must hold the selection it
     * currently shows.
     */
    private val mAdapter by lazy {
        AirlaunchCategoryAdapter(object : AirlaunchCategoryAdapter.AirlaunchCategoryListener {
            override fun onClick(item: AirlaunchCategory) {
                GlobalScope.launch {
                    selectCategory(item.id, !item.isSelected)
                }
            }
        })
    }

    override fun getThemeType(): Int = THEME_STANDARD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_airlaunch_categories)

        // Context.getColor(int) exists only from API 23 (M), so older versions use the Resources
        // lookup instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(getColor(R.color.colorPrimaryDark)))
        } else {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.colorPrimaryDark)))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        categoriesList.adapter = mAdapter
        getCategoriesLive { categories ->
            categories.observe(this) {
                it?.let { notifications ->
                    mAdapter.setItems(notifications)

                    // Starts as true, so an empty list leaves the master checkbox checked. For
                    // example, selections [true, false, true] end as false.
                    var allSelected = true
                    notifications.forEach { category ->
                        if (allSelected && category.isSelected.not()) allSelected = false
                    }
                    allSelectorCheck.isChecked = allSelected
                }
            }
        }

        allSelector.onClick {
            selectAllCategories(!allSelectorCheck.isChecked)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        // The up arrow enabled in onCreate reports android.R.id.home, and this handles it as a
        // back press.
        return if (id == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}

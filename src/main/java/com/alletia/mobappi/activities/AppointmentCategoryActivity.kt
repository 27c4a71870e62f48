/*
 * Shows the date categories of one appointment module and returns the category the user taps to
 * the caller as the activity result. onCreate builds the view, attaches the adapter and starts
 * getCategories. getCategories turns on the pull-down spinner and calls getDateCategories with the
 * module id from the intent and the stored appointment user id. On success it fills
 * reportCategoryList, sorted by order, and hands it to the adapter. The adapter calls back into
 * onClick, which finishes the activity with RESULT_OK.
 */
package com.alletia.mobappi.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.GetDateCategoriesAdapter
import com.alletia.mobappi.databinding.ActivityAppointmentCategoryBinding
import com.alletia.mobappi.datamanager.getDateCategories
import com.alletia.mobappi.datamanager.model.ReportCategory
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.THEME_STANDARD
import com.alletia.skotlinextensions.positive

class AppointmentCategoryActivity: MobappiActivity(), GetDateCategoriesAdapter.GetDateCategoryListener {
    /**
     * Read once, on first use, from the "itemId" extra. It is -1 when the caller put none, and
     * that value goes to the request unchanged.
     */
    private val moduleId by lazy { intent.getIntExtra("itemId", -1) }
    private lateinit var binding: ActivityAppointmentCategoryBinding
    private val adapter: GetDateCategoriesAdapter by lazy { GetDateCategoriesAdapter(this) }
    /**
     * Owned by this activity and reused on every load; the adapter receives this same list
     * instance.
     */
    private val reportCategoryList = mutableListOf<ReportCategory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppointmentCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar()

        binding.list.adapter = adapter
        getCategories()
    }

    override fun getThemeType(): Int = THEME_STANDARD

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun getCategories() {
        // Sets the flag only when it is not already refreshing, so a call made during a pull-down
        // gesture leaves the running spinner alone.
        if (!binding.pullDown.isRefreshing) binding.pullDown.isRefreshing = true
        getDateCategories(moduleId, MPreferences.appointmentUserId) { isError, error, getDateCategoryList ->
            binding.pullDown.isRefreshing = false
            // The spinner is cleared first, whatever the outcome. An error is shown in a dialog
            // and the current items stay on screen.
            if (isError) {
                AlertDialog.Builder(mContext, MobappiApplication.dialogTheme).setMessage(error).positive(R.string.ok).show()
            } else {
                // A null or empty answer also leaves the previous items in place, because the list
                // is cleared only inside this branch.
                if (!getDateCategoryList?.array.isNullOrEmpty()) {
                    reportCategoryList.clear()
                    // Sorted ascending by order, so orders 3, 1, 2 show as 1, 2, 3. Each server
                    // item becomes a ReportCategory built from its id, image URL, title and URL.
                    getDateCategoryList?.array?.sortedBy { it.order }?.forEach { getDateCategory ->
                        reportCategoryList.add(ReportCategory(getDateCategory.id, getDateCategory.strUrlImg, getDateCategory.strTitle, getDateCategory.strUrl))
                    }
                    adapter.items = reportCategoryList
                }
            }
        }
    }

    override fun onClick(item: ReportCategory) {
        val result = Intent()
        // The whole ReportCategory is returned under the "categoryId" key, not just its id.
        result.putExtra("categoryId", item)
        setResult(RESULT_OK, result)
        finish()
    }
}

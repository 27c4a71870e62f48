/*
 * Shows a module's report categories as a numbered step and hands the tapped one to the
 * CategoryFragmentListener given at construction. After the view is created, the module's reports
 * config is checked before any categories are requested. Every result, including the placeholder,
 * is written to the same lazily built adapter.
 */
package com.alletia.mobappi.fragments.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.ReportCategoriesAdapter
import com.alletia.mobappi.datamanager.getReportCategories
import com.alletia.mobappi.datamanager.getReportsConfig
import com.alletia.mobappi.datamanager.model.ReportCategory
import com.alletia.skotlinextensions.neutral
import com.alletia.skotlinextensions.positive
import kotlinx.android.synthetic.main.fragment_reports_category.*

class ReportsCategoryFragment(
    val moduleId: Int,
    pos: Int,
    tag: String,
    private val listener: CategoryFragmentListener)
    : ReportsFragment(pos, tag) {

    interface CategoryFragmentListener {
        fun onCategorySelected(category: ReportCategory)
    }

    // Created on first use in onViewCreated, so clicks are only wired once a view exists.
    private val mAdapter: ReportCategoriesAdapter by lazy {
        ReportCategoriesAdapter(object: ReportCategoriesAdapter.ReportCategoryListener {
            override fun onClick(item: ReportCategory) {
                listener.onCategorySelected(item)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reports_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        list.adapter = mAdapter
        swipe.isRefreshing = false

        // order is shown one-based: order 0 displays "1".
        stepNumber.text = (order + 1).toString()

        // Categories load only after the config check allows it; pull-to-refresh below skips the
        // config check and reloads categories directly.
        getConfig { getCategories() }
        swipe.setOnRefreshListener { getCategories() }
    }

    // The swipe view is found through view?. each time because the callback may run after the view
    // is gone, in which case only the adapter is updated.
    private fun getCategories() {
        getReportCategories(moduleId) { list ->
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = false

            // An empty result is replaced by a one-item list, so the user still has a category to
            // pick.
            if (list.isEmpty()) {
                val item =
                    ReportCategory(
                        -1,
                        null,
                        "General",
                        ""
                    )

                view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = false

                mAdapter.items = listOf(item)
            }
            else
                mAdapter.items = list
        }
    }

    // Either shows the config message with a retry option, loads the categories,
    // or falls back to a single "General" category.
    private fun getConfig(onCategoriesAvailable: () -> Unit) {
        getReportsConfig(moduleId) { showMessage, message, categoriesAvailable ->
            if (showMessage) {
                getMainActivity {
                    AlertDialog.Builder(this).setMessage(message)
                        .positive(R.string.ok)
                        .neutral(R.string.retry) {
                            // Retry repeats the whole config check and then calls getCategories,
                            // not the original callback.
                            getConfig { getCategories() }
                        }.show()
                }
            }

            else if (categoriesAvailable) onCategoriesAvailable()

            else {
                // Same placeholder as the empty-list case in getCategories.
                val item =
                    ReportCategory(
                        -1,
                        null,
                        "General",
                        ""
                    )

                view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = false

                mAdapter.items = listOf(item)
            }
        }
    }
}

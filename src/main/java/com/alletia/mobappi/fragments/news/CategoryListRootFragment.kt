/*
 * Shows a paged list of news categories under one parent category and module. A tapped category
 * opens either a nested category list or its news list. `getCategories` is called on view
 * creation, by the adapter's load-more callback and on swipe-refresh. These calls share
 * `currentPage` and `hasMore`. Normal loads append the next page, while a refresh reloads page 0
 * and replaces the items.
 */
package com.alletia.mobappi.fragments.news

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.news.openNewsCategoryList
import com.alletia.mobappi.activities.news.openNewsNewList
import com.alletia.mobappi.adapters.news.NewsCategoryAdapter
import com.alletia.mobappi.datamanager.PAGE_SIZE
import com.alletia.mobappi.datamanager.newsCategoryList
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setTextOrGone

class CategoryListRootFragment(
	val isCollection: Boolean,
	val fragmentTitle: String,
	private val categoryTitle: String,
	private val categoryId: Int,
	val module: Int
) : MobappiFragment(R.layout.activity_category_list) {
	private var currentPage = 0
	private var hasMore = true
	
	/**
	 * The first lambda handles taps and the second asks for the next page. Adapter-triggered loads
	 * therefore always append.
	 */
	private val mAdapter by lazy { NewsCategoryAdapter({ category ->
		getMainActivity {
			// Categories with subcategories open another category list one level deeper. Leaf
			// categories open their news list.
			if (category.hasSubcategories) openNewsCategoryList(category.id, module, category.strTitle, isCollection, fragmentTitle)
			else openNewsNewList(category.id, module, category.strTitle, isCollection, false, false, fragmentTitle)
		}
	}, { getCategories() }) }
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		requireView().findViewById<RecyclerView>(R.id.list)!!.adapter = mAdapter
		
		val categoryName = requireView().findViewById<TextView>(R.id.categoryName)!!
		categoryName.setTextOrGone(categoryTitle)
		
		getCategories()
		
		requireView().findViewById<SwipeRefreshLayout>(R.id.swipe)!!.setOnRefreshListener {
			// The page is reset before the call, so the refresh requests page 0.
			currentPage = 0
			getCategories(true)
		}
		
		toolbar(requireView().findViewById<Toolbar>(R.id.fragmentToolbar), fragmentTitle)
	}
	
	private fun getCategories(isRefreshing : Boolean = false) {
		// Once a page comes back empty, further appends are skipped. A refresh still goes through.
		if (hasMore || isRefreshing) {
			requireView().findViewById<SwipeRefreshLayout>(R.id.swipe)!!.isRefreshing = true
			newsCategoryList(categoryId, currentPage, PAGE_SIZE, module) { ok, errorText, list ->
				view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = false
				// A null list, as on a failed load, also clears `hasMore`. After that, only a
				// refresh resumes paging.
				hasMore = list?.isNotEmpty() == true
				if (ok) {
					// The page advances only after a successful load (a refresh loads page 0), so a
					// failed load asks for the same page again.
					currentPage += 1
					if (isRefreshing)
						// The items are replaced so the list shows only the fresh first page.
						mAdapter.items = list.orEmpty().toMutableList()
					else {
						mAdapter.addItems(list)
					}
				}
				else {
					// On failure the items stay as they were, and the error text is shown in a
					// dialog.
					getMainActivity {
						AlertDialog.Builder(this)
							.setMessage(errorText)
							.positive(R.string.ok)
							.show()
					}
				}
			}
		}
	}
}

/*
 * Shows a paged list of news items for one module, as a two-column grid or a single-column list,
 * with an optional row of category tabs above it. onViewCreated picks the layout and adapter, then
 * loads either the first page of categories or the first news page. getNews and getCategories
 * share page counters and "has more" flags with the adapters' callbacks, the tab taps and the
 * swipe refresh. A refresh or tab tap resets currentPage to 0 and replaces the items, while the
 * adapters' plain getNews() callback appends the next page. Request errors are shown in an alert
 * with an OK button.
 */
package com.alletia.mobappi.fragments.news

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.news.openNewsDetail
import com.alletia.mobappi.adapters.news.NewsNewAdapter
import com.alletia.mobappi.adapters.news.NewsNewGridAdapter
import com.alletia.mobappi.adapters.news.TabCategoriesAdapter
import com.alletia.mobappi.datamanager.PAGE_SIZE
import com.alletia.mobappi.datamanager.newsCategoryList
import com.alletia.mobappi.datamanager.newsNewsList
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setTextOrGone
import com.alletia.skotlinextensions.visible

/**
 * categoryId is mutable because tapping a category tab replaces it, and later news requests use
 * the new value.
 */
class NewsListRootFragment(var categoryId: Int,
                           val module: Int,
                           private val isTabbar: Boolean,
                           private val isCollection: Boolean,
                           private val hasCategories: Boolean,
                           private val fragmentTitle: String,
                           private val categoryTitle: String) : MobappiFragment(R.layout.activity_news_list) {

    /**
     * Set from every news response: false once a response is empty or null. Non-refresh calls to
     * getNews then do nothing until hasMore becomes true again.
     */
    private var hasMore = true
    /**
     * Index of the next news page to request. It starts at 0, is incremented only after a
     * successful load, and is reset to 0 by a refresh or tab tap.
     */
    private var currentPage = 0
    private var currentCategoryPage = 0
    /**
     * Once a category response is empty or null this stays false, and getCategories does nothing
     * from then on; no code sets it back to true.
     */
    private var hasMoreCategories = true

    private val classicAdapter: NewsNewAdapter by lazy {
        // Both detail-opening callbacks take the title from the categoryName view found through
        // the main activity, not from categoryTitle, and the !! throws if that view is not found.
        NewsNewAdapter(
                { item ->
                    getMainActivity { mainActivity ->
                        mainActivity.openNewsDetail(
                                newsId = item.id,
                                moduleId = module,
                                title = mainActivity.findViewById<TextView>(R.id
                                        .categoryName)!!.text.toString()
                        )
                    }
                },
                { getNews() }
        )
    }

    private val categoriesAdapter: TabCategoriesAdapter by lazy {
        TabCategoriesAdapter(
                { item ->
                    categoryId = item.id
                    // Page 0 of the newly chosen category is requested with isRefreshing true.
                    // That replaces the previous category's items and bypasses hasMore, which may
                    // already be false from the previous category.
                    currentPage = 0
                    getNews(true)
                }
        )
    }

    private val gridAdapter by lazy {
        NewsNewGridAdapter(
                { item ->
                    getMainActivity { mainActivity ->
                        mainActivity.openNewsDetail(
                                newsId = item.id,
                                moduleId = module,
                                title = mainActivity.findViewById<TextView>(R.id
                                        .categoryName)!!.text.toString()
                        )
                    }
                },
                { getNews() }
        )
    }


    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context

        requireView().findViewById<TextView>(R.id.categoryName)!!.apply {
            setTextOrGone(categoryTitle)
        }

        if (isCollection) {
            // Rows have two spans. Each item's width comes from gridAdapter.getSpan, so an item
            // whose span is 2 fills a whole row.
            val layoutManager = GridLayoutManager(context, 2)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return gridAdapter.getSpan(position)
                }
            }

            requireView().findViewById<RecyclerView>(R.id.list)!!.apply {
                this.layoutManager = layoutManager
                this.adapter = gridAdapter
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.list)!!.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = classicAdapter
            }
        }

        // Category tabs appear only when both flags are true. In that case onViewCreated starts no
        // news request itself.
        if (isTabbar && hasCategories) {
            requireView().findViewById<RecyclerView>(R.id.categoriesList)!!.apply {
                adapter = categoriesAdapter
            }

            val categoriesList = requireView().findViewById<RecyclerView>(R.id.categoriesList)!!
            categoriesList.visible()

            getCategories()

        } else {
            val categoriesList = requireView().findViewById<RecyclerView>(R.id.categoriesList)!!
            categoriesList.gone()

            getNews()
        }

        // A pull-to-refresh reloads page 0 of the current category and replaces the list, even
        // when hasMore is false.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe)!!.setOnRefreshListener {
            currentPage = 0
            getNews(true)
        }

        toolbar(
                fragmentToolbar = requireView().findViewById(R.id.fragmentToolbar),
                customTitle = fragmentTitle
        )
    }

    private fun getCategories() {
        if (hasMoreCategories) {
            // hasMoreCategories is updated before ok is checked, so a failed request that returns
            // null categories also stops all further category loads.
            newsCategoryList(
                    idCategory = 0,
                    page = currentCategoryPage,
                    offset = PAGE_SIZE,
                    moduleId = module,
                    listener = { ok, errorDetail, categories ->
                        hasMoreCategories = categories?.isNotEmpty() == true
                        if (ok) {
                            // The page advances only on success, so after an error the same page
                            // would be requested again.
                            currentCategoryPage++
                            categoriesAdapter.addItems(categories)
                        } else {
                            getMainActivity {
                                AlertDialog.Builder(it)
                                        .setMessage(errorDetail)
                                        .positive(R.string.ok)
                                        .show()
                            }
                        }
                    })
        }
    }

    private fun getNews(isRefreshing: Boolean = false) {
        if (hasMore || isRefreshing) {
            // The spinner is turned on before the request. The listener clears it with view?. safe
            // calls, so a response that arrives after the fragment's view is gone does not throw
            // there.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe)!!.isRefreshing = true
            newsNewsList(
                    idCategory = categoryId,
                    page = currentPage,
                    offset = PAGE_SIZE,
                    moduleId = module,
                    listener = { ok, errorDetail, response ->
                        view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = false

                        hasMore = response?.isNotEmpty() == true

                        if (currentPage == 0 && response?.isNotEmpty() == true) {
                            // This runs before the error check, on a non-empty first page, and
                            // stores the id of its first (newest) item.
                            MPreferences.updateLastNew(module, lastNewId = response.first().id)
                        }

                        if (ok) {
                            // Every successful load moves currentPage past the loaded page. A
                            // refresh replaces all items, and a null response clears the list.
                            currentPage++
                            if (isRefreshing) {
                                if (isCollection) gridAdapter.setItems(response ?: listOf())
                                else classicAdapter.items = (response ?: listOf()).toMutableList()
                            } else {
                                // Appends the next page. For example, after a successful page 0,
                                // currentPage is 1, so the next adapter callback requests page 1
                                // and adds its items to the end.
                                if (isCollection) gridAdapter.addItems(response)
                                else classicAdapter.addItems(response)
                            }
                        } else {
                            // On failure the items and currentPage stay unchanged. hasMore has
                            // already been set from the response, so a null response stops later
                            // non-refresh loads.
                            getMainActivity {
                                AlertDialog.Builder(it)
                                        .setMessage(errorDetail)
                                        .positive(R.string.ok)
                                        .show()
                            }
                        }
                    })
        }
    }

}

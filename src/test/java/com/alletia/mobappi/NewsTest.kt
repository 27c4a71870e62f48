/*
 * Drives the news screens through the real menu under Robolectric, checking what the user would
 * see and tap. Each test launches the app, waits for the menu's items with shows, then opens a
 * section through open or a direct open call and waits on the RecyclerView named list. Waits
 * always poll with waitUntil, because data arrive asynchronously from the backend. The badge test
 * keeps the menu's controller so it can pause and resume the menu after news have been listed.
 */
package com.alletia.mobappi

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.news.CategoryListActivity
import com.alletia.mobappi.activities.news.NewsDetailActivity
import com.alletia.mobappi.activities.news.NewsListActivity
import com.alletia.mobappi.activities.news.openNewsCategoryList
import com.alletia.mobappi.activities.news.openNewsNewList
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.objects.smenu.MenuModule
import com.alletia.mobappi.stubs.backend.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.alletia.mobappi.stubs.backend.servedDay
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * News (smodnews) and the news badges of the menu. The stand-in serves three
 * sections: "Notícies" (categories with sub-categories, linear list), "Butlletí" (tab bar) and
 * "Revista" (grid, 30 news, no categories).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class NewsTest : BackendFirst() {
    @Before
    fun setUp() = freshStart()

    /**
     * Waits until every given text is on screen, then returns all texts read again. Callers can
     * therefore also assert that a text is absent, as with "Plens" at the top level.
     */
    private fun Activity.shows(vararg texts: String): List<String> {
        waitUntil("${texts.toList()} on screen") { window.decorView.texts().containsAll(texts.toList()) }
        return window.decorView.texts()
    }

    /**
     * Set only by menu(); the side-menu test launches the menu itself and leaves it unset.
     */
    private lateinit var menuController: ActivityController<MenuActivity>

    /**
     * Waiting for "Notícies" and "Revista" ensures the menu items have loaded before any tap.
     */
    private fun menu(): MenuActivity {
        menuController = next(launch(), MenuActivity::class.java)
        return menuController.get().apply { shows("Notícies", "Revista") }
    }

    /**
     * Taps the row, then expects the next started activity to be of type T and returns that
     * activity.
     */
    private fun <T : Activity> MenuActivity.open(item: String, type: Class<T>): T = run { tap(item); next(this, type).get() }

    /**
     * Category lists and news lists share the id list; the `!!` fails the test at once if a screen
     * lacks it.
     */
    private fun Activity.list(): RecyclerView = findViewById(R.id.list)!!

    /** A stored date (yyyyMMddHHmmss) as the stand-in serves it today (moved by the days since its asOf), shown as `form`. */
    private fun shifted(date: String, form: String): String = LocalDateTime.parse(date, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
        .plusDays(ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 17), servedDay)).format(DateTimeFormatter.ofPattern(form))

    /** The badge that the menu row of [item] shows ("" when hidden), in the grid or the side menu. */
    private fun MenuActivity.badge(item: String): String =
        generateSequence(findViewById<RecyclerView>(if (menuConfig.isSideMenu) R.id.sideList else R.id.list)!!.viewWithText(item)) { it.parent as? View }
            .firstNotNullOf { it.findViewById<TextView>(R.id.badge) }
            .let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    @Test
    fun categoriesOpenTheirSubcategoriesAndThenTheNewsNewestFirst() {
        val categories = menu().open("Notícies", CategoryListActivity::class.java)
        val top = categories.shows("Ajuntament", "Cultura", "Esports")
        // Sub-categories appear only once their parent is opened.
        assertTrue("Plens" !in top)
        categories.tap("Ajuntament")
        val sub = next(categories, CategoryListActivity::class.java).get()
        sub.shows("Ajuntament", "Plens")
        // a category with a banner shows the banner instead of its title and description
        waitUntil("the two sub-categories") { sub.list().childCount == 2 }
        assertTrue("Obres i serveis" !in sub.list().texts())
        assertEquals(View.VISIBLE, sub.list().getChildAt(1).findViewById<View>(R.id.constraintBg)!!.visibility)
        sub.tap("Plens")
        val news = next(sub, NewsListActivity::class.java).get()
        news.shows("Plens", "Ple extraordinari sobre l'ordenança de civisme")
        // Dropping every text that ends in "." leaves only the titles, compared here in their
        // listed order.
        assertEquals(listOf(
            "Ple extraordinari sobre l'ordenança de civisme", "Resum de l'acord de ple sobre l'aigua",
            "Aprovat el pressupost municipal", "Convocatòria del ple ordinari de gener"
        ), news.list().texts().filter { !it.endsWith(".") })
        // Even a sub-category's news list keeps the section's name as its title.
        assertEquals("Notícies", news.title)
    }

    @Test
    fun tabBarSectionListsTheNewsOfTheTappedTab() {
        val news = menu().open("Butlletí", NewsListActivity::class.java)
        news.shows("Avisos", "Festes")
        // Until a tab is tapped, the list holds no news.
        assertEquals(0, news.list().adapter!!.itemCount)
        news.tap("Festes")
        news.shows("Ball de gitanes a la plaça")
        assertEquals(listOf("Ball de gitanes a la plaça", "Cercavila de la festa major"), news.list().texts().filter { !it.endsWith(".") })
    }

    @Test
    fun gridSectionShowsTwoColumnsWithDatesAndLoadsTheNextPageOnScroll() {
        val news = menu().open("Revista", NewsListActivity::class.java)
        news.shows("Cicle de cinema 3", shifted("20260830100000", "dd/MM/yyyy"))
        val list = news.list()
        val grid = list.layoutManager as GridLayoutManager
        assertEquals(2, grid.spanCount)
        // Positions 0, 3, 6 and 7 span both columns and the others one each. The rows are
        // therefore: full, two halves, full, two halves, full, full.
        assertEquals(listOf(2, 1, 1, 2, 1, 1, 2, 2), (0..7).map { grid.spanSizeLookup.getSpanSize(it) })
        // The first page holds 24 items. Scrolling to the last of them, position 23, loads the
        // remaining 6.
        assertEquals(24, list.adapter!!.itemCount)
        list.scrollToPosition(23)
        waitUntil("the second page") { list.adapter!!.itemCount == 30 }
    }

    @Test
    fun pullToRefreshThenScrollLoadsTheNextPageOnce() {
        val news = menu().open("Revista", NewsListActivity::class.java)
        val list = news.list()
        waitUntil("the first page") { list.adapter?.itemCount == 24 }
        val swipe = news.findViewById<SwipeRefreshLayout>(R.id.swipe)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil("the refresh") { !swipe.isRefreshing }
        list.scrollToPosition(23)
        // The wait accepts any growth past 24, and the exact check after it fails if the page
        // after a refresh were loaded twice, which would give more than 30.
        waitUntil("the second page") { list.adapter!!.itemCount > 24 }
        assertEquals(30, list.adapter!!.itemCount)
    }

    @Test
    fun newsDetailShowsTheArticleAndSharesIt() {
        val news = menu().open("Revista", NewsListActivity::class.java)
        news.tap("Cicle de cinema 3")
        val detail = next(news, NewsDetailActivity::class.java).get()
        detail.shows("Cicle de cinema 3", shifted("20260830100000", "dd/MM/yyyy HH:mm"))
        // The article is loaded with the assets folder as base URL, so the page's relative
        // stylesheet path resolves there.
        val page = shadowOf(detail.findViewById<WebView>(R.id.content)).lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/", page.baseUrl)
        assertTrue(page.data.contains("css/news_detailstyle.css") && page.data.contains("<p>Cicle de cinema 3.</p>"))
        // Sharing is triggered by handing the share item straight to onOptionsItemSelected.
        detail.onOptionsItemSelected(RoboMenuItem(R.id.menu_share))
        val share = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text is the title, a newline, the article's link, then the app's share
        // message.
        assertEquals("Cicle de cinema 3\nhttps://ajuntament.example/noticies/330 \n ${app.getString(R.string.news_share_message)}",
            share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun menuBadgesCountTheNewsNewerThanTheLastOneListed() {
        val menu = menu()
        // Before Revista has been opened, every one of its 30 news counts toward the badge.
        waitUntil("the badges") { menu.badge("Revista") == "30" }
        assertEquals("26", menu.badge("Notícies"))
        val news = menu.open("Revista", NewsListActivity::class.java)
        waitUntil("the first page") { news.list().adapter?.itemCount == 24 }
        news.list().scrollToPosition(23)
        waitUntil("the second page") { news.list().adapter!!.itemCount == 30 }
        // Pausing and resuming the menu makes it read the badges again. Once all 30 news have been
        // listed, the Revista badge hides, while Notícies keeps its count because it was never
        // opened.
        menuController.pause().resume()
        waitUntil("the Revista badge to go") { menu.badge("Revista") == "" }
        assertEquals("26", menu.badge("Notícies"))
    }

    @Test
    fun sideMenuOpensTheNewsSectionInsideTheMenu() {
        // Set before launch, so the menu comes up as a side menu with the news categories inside
        // it.
        StubBackend.app = "sidemenu"
        val menu = next(launch(), MenuActivity::class.java).get()
        menu.shows("Ajuntament", "Cultura", "Esports")
        waitUntil("the badges") { menu.badge("Notícies") == "26" }
        menu.tap("Cultura")
        next(menu, NewsListActivity::class.java).get().shows("Cultura", "Cinema a la fresca a la plaça")
    }

    @Test
    fun categoriesAndNewsRefusedByTheServerShowTheServersMessage() {
        val menu = menu()
        // Adds a news module with id 99 on the first item's urlWS; the server refuses that
        // section, and both screens show its message.
        menuConfig.menuItems = menuConfig.menuItems + MenuModule().apply {
            id = 99; module = "smodnews"; title = "Arxiu"; urlWS = menuConfig.menuItems.first().urlWS
        }
        menu.openNewsCategoryList(0, 99, "", false, "Arxiu")
        next(menu, CategoryListActivity::class.java)
        assertEquals("Secció de notícies desconeguda", shownDialogMessage())
        // Dismissing the first dialog lets the second check read the news list's own dialog.
        ShadowDialog.getLatestDialog().dismiss()
        menu.openNewsNewList(0, 99, "", false, false, false, "Arxiu")
        next(menu, NewsListActivity::class.java)
        assertEquals("Secció de notícies desconeguda", shownDialogMessage())
    }
}

/*
 * The app's main menu, shown either as a three-column grid that starts one activity per module or
 * as a side drawer that swaps fragments into a single container; menuConfig.isSideMenu picks the
 * mode. onCreate sets up the chosen layout, loads the configured modules after a short delay and
 * fills in a weather label. onResume refreshes the user button and the news badges. Both adapters
 * share one modules list, so a position in one matches the other. onClick routes each module by
 * its module string to a fragment or an activity; news and routes first fetch their configuration
 * from the server.
 */
package com.alletia.mobappi.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.about.AboutActivity
import com.alletia.mobappi.activities.appointment.AppointmentLoginActivity
import com.alletia.mobappi.activities.calendar.openEvents
import com.alletia.mobappi.activities.cupons.CuponsActivity
import com.alletia.mobappi.activities.news.openNewsCategoryList
import com.alletia.mobappi.activities.news.openNewsNewList
import com.alletia.mobappi.activities.notifications.openNotifications
import com.alletia.mobappi.activities.places.openPlacesActivity
import com.alletia.mobappi.activities.quiz.QuizListActivity
import com.alletia.mobappi.activities.reports.openReportsActivity
import com.alletia.mobappi.activities.social.openSocial
import com.alletia.mobappi.activities.user.LoginActivity
import com.alletia.mobappi.activities.user.ProfileActivity
import com.alletia.mobappi.adapters.MenuAdapter
import com.alletia.mobappi.adapters.SideMenuAdapter
import com.alletia.mobappi.databinding.ActivityMenuBinding
import com.alletia.mobappi.databinding.MainSideMenuBinding
import com.alletia.mobappi.datamanager.badgeNews
import com.alletia.mobappi.datamanager.newsConfig
import com.alletia.mobappi.datamanager.requestRoutesConfig
import com.alletia.mobappi.datamanager.weatherData
import com.alletia.mobappi.datamanager.requests.BadgeNewsSection
import com.alletia.mobappi.fragments.AboutRootFragment
import com.alletia.mobappi.fragments.AppointmentRootFragment
import com.alletia.mobappi.fragments.CalendarRootFragment
import com.alletia.mobappi.fragments.MapRootFragment
import com.alletia.mobappi.fragments.NotificationsRootFragment
import com.alletia.mobappi.fragments.RadioRootFragment
import com.alletia.mobappi.fragments.QuizRootFragment
import com.alletia.mobappi.fragments.SocialRootFragment
import com.alletia.mobappi.fragments.WebViewFragment
import com.alletia.mobappi.fragments.news.CategoryListRootFragment
import com.alletia.mobappi.fragments.news.NewsListRootFragment
import com.alletia.mobappi.fragments.reports.ReportsRootFragment
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.helpers.MultiMobappiPreferences
import com.alletia.mobappi.helpers.appConfig
import com.alletia.mobappi.helpers.dialog
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.objects.FadeInUpAnimator
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.mobappi.objects.RadioPlayer
import com.alletia.mobappi.objects.THEME_SPLASH
import com.alletia.mobappi.objects.smenu.MenuModule
import com.alletia.skotlinextensions.capitalizeWords
import com.alletia.skotlinextensions.dpToPx
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.replaceFragment
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.toast
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.visibleIf
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Module identifiers; onClick matches these same strings as literals.
 */
const val MODULE_GET_DATE = "smodgetdate"

const val MODULE_QUIZ = "smodquiz"
const val MODULE_CUPONS = "smodcupons"

/**
 * Equals the module string given to the radio entry appended in onCreate.
 */
const val TOPPO_MODULE_RADIO = "radio"
const val TOPPO_MODULE_GAME = "game"

class MenuActivity : MobappiActivity(), MenuAdapter.MenuItemListener,
    SideMenuAdapter.MenuItemListener {
    /**
     * Inflated and installed with setContentView on first access, which happens in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMenuBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    /**
     * Binds the drawer's menu view, which must be non-null here or the !! throws. It is used only
     * in side-menu mode.
     */
    private val menuBinding by lazy { MainSideMenuBinding.bind(binding.sideMenu.menuView!!) }
    private val adapter = MenuAdapter(this)
    private val sideMenuAdapter = SideMenuAdapter(this)
    /**
     * Empty until the delayed block in onCreate replaces it, so badge requests made before then
     * are skipped.
     */
    private var modules = mutableListOf<MenuModule>()

    override fun getThemeType(): Int = THEME_SPLASH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        menuConfig.urlImage?.let { binding.backgroundImage.loadUrl(it) }

        // The button to the multi-app picker appears and gets its listener only when that mode is
        // enabled.
        binding.multiBack.visibleIf(MultiMobappiPreferences.multiMobappiEnabled) {
            binding.multiBack.setOnClickListener {
                // A negative request code means no result comes back to this activity. The same
                // holds for the other -1 launches in this class.
                startActivityForResult(Intent(this, MultiMobappiActivity::class.java), -1, null)
            }
        }

        // Drawer mode hides the grid scroll area and the main weather label and fills the drawer
        // list instead.
        if (menuConfig.isSideMenu) {
            binding.scroll.gone()
            binding.weather.gone()
            menuBinding.sideList.layoutManager = LinearLayoutManager(this)
            menuBinding.sideList.adapter = sideMenuAdapter
            // The drawer label is the app name followed by a fixed version text.
            menuBinding.appInfo.setString("${getString(R.string.app_name)} v3.0.11")
        } else {
            binding.sideMenu.gone()
            // 3 columns for the grid
            val lm = GridLayoutManager(this, 3)
            binding.list.layoutManager = lm
            binding.list.adapter = adapter
            with(FadeInUpAnimator()) {
                addDuration = 300
                binding.list.itemAnimator = this
            }
        }

        // Delay adding elements in order to show nice animations
        Handler(mainLooper).postDelayed({
            // Copies the configured items, so appending the radio entry below leaves
            // menuConfig.menuItems unchanged.
            modules = menuConfig.menuItems.toMutableList()
            // Appends a Radio element at the end of the list when a radio stream is set
            if (RadioPlayer.streamUrl.isNotEmpty()) {
                modules.add(MenuModule().apply {
                    // -999 is the id of the added radio entry; onClick routes it by its module
                    // value "radio", not by its id.
                    id = -999
                    module = "radio"
                    title = RadioPlayer.title
                })
            }
            // Both adapters get the same list instance, which keeps their positions aligned for
            // notifyItemChanged in requestBadgeNews.
            adapter.items = modules
            sideMenuAdapter.items = modules

            if (menuConfig.isSideMenu) {
                menuConfig.urlImage?.let { menuBinding.sideLogo.loadUrl(it) } ?: menuBinding.sideLogo.gone()
                // In drawer mode the first module opens at once so the container is not left
                // empty; with no modules, nothing opens.
                modules.firstOrNull()?.let { onClick(it) }
            }

            // Called here because the call in onResume runs before this delay ends, while modules
            // is still empty.
            requestBadgeNews()
        }, 250)

        // handler comes from MobappiActivity. The user button fades to 0.8 alpha 600 ms after
        // creation.
        handler.postDelayed({
            binding.userButton.animate().alpha(0.8F).setDuration(300).start()
        }, 600)

        weatherData {
            // Drawer mode uses the label inside the drawer and keeps the main label hidden.
            val weather = if (menuConfig.isSideMenu) {
                binding.weather.gone()
                menuBinding.sideWeather
            } else {
                binding.weather
            }
            weather.visible()
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            // The condition id of the first weather entry picks the icon, and hours 21 through 7
            // select the night variants. For example, id 500 at 22h gives ic_rain_moon, 801 at
            // noon gives ic_cloud_sun, and an id in no range, such as 800, falls through to
            // ic_sun.
            val drawable = when (it.weather[0].id) {
                in 200..232 -> {
                    R.drawable.ic_thunderstorm
                }
                in 300..321 -> {
                    R.drawable.ic_shower
                }
                in 500..504 -> {
                    if (hour >= 21 || hour <= 7) R.drawable.ic_rain_moon
                    else R.drawable.ic_rain_sun
                }
                511 -> {
                    // Freezing rain
                    R.drawable.ic_fog
                }
                in 520..531 -> {
                    R.drawable.ic_shower
                }
                in 600..622 -> {
                    R.drawable.ic_snow
                }
                in 701..771 -> {
                    // Mist, smoke, haze, fog and sand
                    R.drawable.ic_fog
                }
                801 -> {
                    if (hour >= 21 || hour <= 7) R.drawable.ic_cloud_moon
                    else R.drawable.ic_cloud_sun
                }
                in 802..804 -> {
                    R.drawable.ic_cloud
                }
                else -> R.drawable.ic_sun
            }
            weather.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
            weather.compoundDrawablePadding = dpToPx(8)
            // The temperature is rounded to the nearest whole degree, so 21.6 shows as 22ºC.
            weather.setString(it.main.temp.roundToInt().toString() + "ºC")
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every grid row each time the screen comes back; the drawer adapter is not
        // refreshed here.
        adapter.notifyDataSetChanged()
        requestBadgeNews()

        // With users enabled, the button shows either the stored user's name, which opens the
        // profile, or the login text, which opens login. Otherwise it is hidden.
        if (appConfig.smodUsers) {
            binding.userButton.visible()
            val user = MPreferences.user
            if (user != null) {
                // trim drops the stray space when the name or the surname is empty.
                binding.userButton.setString(
                    "${user.name} ${user.surname}".capitalizeWords().trim()
                )
                binding.userButton.setOnClickListener {
                    startActivityForResult(Intent(this, ProfileActivity::class.java), -1, null)
                }
            }

            if (user == null) {
                binding.userButton.setText(R.string.login_button)
                binding.userButton.setOnClickListener {
                    startActivityForResult(Intent(this, LoginActivity::class.java), -1, null)
                }
            }
        } else {
            binding.userButton.gone()
        }
    }

    private fun requestBadgeNews() {
        // No request is sent until the modules have loaded.
        if (modules.isNotEmpty()) {
            // Only smodnews modules are sent, each with its id and the value
            // MPreferences.getLastNew holds for that id.
            badgeNews(modules.filter { it.module == "smodnews" }.map { BadgeNewsSection(it.id, MPreferences.getLastNew(it.id)) }) { ok, _, response ->
                if (ok) {
                    modules.forEach { menuModule ->
                        if (menuModule.module == "smodnews" && response != null) {
                            // Matched on sectionId against the module id. A module with no match
                            // keeps its previous badge, and a null badge becomes 0.
                            val badgeItem = response.firstOrNull { it.sectionId != null && menuModule.id == it.sectionId }
                            if (badgeItem != null) {
                                menuModule.newsBadge = badgeItem.badge ?: 0
                            }
                        }
                    }
                    adapter.items = modules
                    sideMenuAdapter.items = modules
                    // Only news rows are redrawn, at the same index in both adapters since they
                    // hold the same list. With modules [calendar, news], position 1 is refreshed.
                    modules.forEachIndexed { index, menuModule ->
                        if (menuModule.module == "smodnews") {
                            adapter.notifyItemChanged(index)
                            sideMenuAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    fun openFragment(fragment: MobappiFragment) {
        // Replaces whatever is in the container, records the fragment as currentFragment for back
        // handling, and closes the drawer.
        supportFragmentManager.replaceFragment(R.id.container, fragment)
        currentFragment = fragment
        binding.sideMenu.close()
    }

    fun openFragment(moduleName: String) {
        // Searches the grid adapter's items, which hold the same modules in either mode; an
        // unknown name does nothing.
        adapter.items.firstOrNull { it.module == moduleName }?.let { onClick(it) }
    }

    override fun onBackPressed() {
        if (menuConfig.isSideMenu) {
            // Back goes first to the current fragment. If the fragment does not consume it, the
            // drawer is closed, and only when close() returns false does the activity itself go
            // back.
            if (currentFragment?.onBackPressed() != true) {
                if (!binding.sideMenu.close()) {
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(item: MenuModule) {
        // Drawer mode puts each module as a fragment into the container; the grid branch below
        // starts an activity per module. In both, an unknown module string only shows a toast.
        if (menuConfig.isSideMenu) {
            when (item.module) {
                "smodcalendar" -> {
                    openFragment(CalendarRootFragment(item.id, item.title))
                }

                "smodnews" -> {
                    // The layout depends on the module's news configuration: tab-bar categories,
                    // or no categories, open the news list; otherwise the category list opens. A
                    // failed request opens nothing.
                    newsConfig(item.id) { ok, _, response ->
                        if (ok && response != null) {
                            if (response.isTabbarCategories)
                                openFragment(
                                    NewsListRootFragment(
                                        categoryId = 0,
                                        module = item.id,
                                        isTabbar = response.isTabbarCategories,
                                        isCollection = response.isCollection,
                                        hasCategories = response.hasCategories,
                                        fragmentTitle = item.title,
                                        ""
                                    ))
                            else {
                                if (response.hasCategories)
                                    openFragment(
                                        CategoryListRootFragment(
                                            isCollection = response.isCollection,
                                            fragmentTitle = item.title,
                                            categoryTitle = "",
                                            0,
                                            module = item.id
                                        )
                                    )
                                else
                                    openFragment(
                                        NewsListRootFragment(
                                            categoryId = 0,
                                            module = item.id,
                                            isTabbar = response.isTabbarCategories,
                                            isCollection = response.isCollection,
                                            hasCategories = response.hasCategories,
                                            fragmentTitle = item.title,
                                            ""
                                        )
                                    )
                            }
                        }
                    }
                }

                "smodgetdate" -> {
                    openFragment(AppointmentRootFragment(item.id, item.title))
                }

                "radio" -> {
                    openFragment(RadioRootFragment())
                }

                "smodwebview" -> {
                    // For this one module id with a title containing "meteo", the URL opens in an
                    // external viewer through ACTION_VIEW. Every other webview module stays inside
                    // the app.
                    if (item.id == 195 && item.title.lowercase(Locale.getDefault()).contains("meteo")) {
                        Intent(Intent.ACTION_VIEW).also {
                            it.data = Uri.parse(item.urlWS)
                            startActivity(it)
                        }
                    } else {
                        openFragment(WebViewFragment(item.urlWS, item.title))
                    }
                }

                "smodabout" -> {
                    openFragment(AboutRootFragment(item.id, item.title))
                }

                "smodquiz" -> {
                    openFragment(QuizRootFragment(item.id, item.title))
                }

                "smodcupons" -> {
                    openCupons(item)
                }

                "smodplaces" -> {
                    openFragment(MapRootFragment(item.id, item.title))
                }

                "smodpushnotifications" -> {
                    openFragment(NotificationsRootFragment(item.title))
                }

                "smodreports" -> {
                    openFragment(ReportsRootFragment(item.id, item.title))
                }

                "smodroutes" -> {
                    // Routes open an activity even in drawer mode. On failure, a non-cancelable
                    // dialog shows the message, and its OK button finishes this activity.
                    requestRoutesConfig(item.id) { ok, msg, response ->
                        if (ok == true && response != null) {
                            with(RoutesCategoriesActivity) { openRoutesCategoriesActivity(response, 0, item.id) }
                        } else {
                            dialog().setMessage(msg).setCancelable(false).positive(android.R.string.ok) {
                                finish()
                            }.show()
                        }
                    }
                }

                "smodsocialmedia" -> {
                    openFragment(SocialRootFragment(item.id, item.title))
                }

                else -> {
                    toast("Click: $item")
                }
            }
        } else {
            when (item.module) {
                "smodcalendar" -> {
                    openEvents(item.id, item.title)
                }

                "smodnews" -> {
                    // Same decision as in the drawer branch, using activities instead of
                    // fragments.
                    newsConfig(item.id) { ok, _, response ->
                        if (ok && response != null) {
                            if (response.isTabbarCategories)
                                openNewsNewList(0, item.id, "", response.isCollection, response.isTabbarCategories, response.hasCategories, item.title)
                            else {
                                if (response.hasCategories)
                                    openNewsCategoryList(0, item.id, "", response.isCollection, item.title)
                                else
                                    openNewsNewList(0, item.id, "", response.isCollection, response.isTabbarCategories, response.hasCategories, item.title)
                            }
                        }
                    }
                }

                "smodgetdate" -> {
                    // The appointment login gets the module id and title as the "itemId" and
                    // "title" extras.
                    startActivityForResult(Intent(this, AppointmentLoginActivity::class.java).apply {
                        putExtra("itemId", item.id)
                        putExtra("title", item.title)
                    }, -1, null)
                }

                "radio" -> {
                    startActivity(Intent(this, RadioActivity::class.java))
                }

                "smodwebview" -> {
                    if (item.id == 195 && item.title.lowercase(Locale.getDefault()).contains("meteo")) {
                        Intent(Intent.ACTION_VIEW).also {
                            it.data = Uri.parse(item.urlWS)
                            startActivity(it)
                        }
                    } else {
                        WebViewActivity.open(mContext, item.urlWS, item.title)
                    }
                }

                "smodabout" -> {
                    AboutActivity.open(mContext, item.title, item.id)
                }

                "smodquiz" -> {
                    // The quiz list gets the module id and title under "module" and
                    // "activityTitle".
                    startActivityForResult(Intent(this, QuizListActivity::class.java).apply {
                        putExtra("module", item.id)
                        putExtra("activityTitle", item.title)
                    }, -1, null)
                }

                "smodcupons" -> {
                    openCupons(item)
                }

                "smodplaces" -> {
                    openPlacesActivity(item.id, item.title)
                }

                "smodpushnotifications" -> {
                    openNotifications(item.title)
                }

                "smodreports" -> {
                    openReportsActivity(item.id, item.title)
                }

                "smodroutes" -> {
                    // Same handling as in drawer mode, so a failed request here also closes the
                    // menu.
                    requestRoutesConfig(item.id) { ok, msg, response ->
                        if (ok == true && response != null) {
                            with(RoutesCategoriesActivity) { openRoutesCategoriesActivity(response, 0, item.id) }
                        } else {
                            dialog().setMessage(msg).setCancelable(false).positive(android.R.string.ok) {
                                finish()
                            }.show()
                        }
                    }
                }

                "smodsocialmedia" -> {
                    openSocial(item.id, item.title)
                }

                else -> {
                    toast("Click: $item")
                }
            }
        }
    }

    /** The coupons have no fragment: both menus start their activity. */
    private fun openCupons(item: MenuModule) {
        startActivityForResult(Intent(this, CuponsActivity::class.java).apply {
            // Uses the same "module" and "activityTitle" extra keys as the quiz list.
            putExtra("module", item.id)
            putExtra("activityTitle", item.title)
        }, -1, null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Accepts both the app's home id and the platform's home id. Drawer mode toggles the
        // drawer; grid mode acts as back.
        return if (item.itemId == R.id.home || item.itemId == android.R.id.home) {
            if (menuConfig.isSideMenu) binding.sideMenu.toggle()
            else onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}

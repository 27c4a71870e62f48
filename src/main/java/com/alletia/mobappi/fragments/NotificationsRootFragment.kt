/*
 * Shows notifications in a list fed by two live data streams. Category changes rebuild a
 * comma-separated filter string and call refresh, which asks the server for new notifications. The
 * notifications stream replaces the adapter's items and toggles the empty view. Pull-to-refresh
 * also goes through refresh, which clears the spinner, checks emptiness from the adapter and shows
 * a dialog on error. Tapping a "webview" notification opens a web view, and tapping an image opens
 * a full-screen pager that back press closes.
 */
package com.alletia.mobappi.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.notifications.AirlaunchCategoriesActivity
import com.alletia.mobappi.adapters.ImagePagerAdapter
import com.alletia.mobappi.adapters.NotificationsAdapter
import com.alletia.mobappi.datamanager.getCategories
import com.alletia.mobappi.datamanager.getCategoriesLive
import com.alletia.mobappi.datamanager.getNewNotifications
import com.alletia.mobappi.datamanager.getNotificationsLive
import com.alletia.mobappi.datamanager.NotificationsLiveListener
import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchNotification
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.sbaseobjects.SWebViewActivity
import com.alletia.sbaseobjects.SWebViewFragment
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.isVisible
import com.alletia.skotlinextensions.visible
import kotlinx.android.synthetic.main.activity_notifications.*

class NotificationsRootFragment(private val fragmentTitle: String) : MobappiFragment(R.layout.activity_notifications), NotificationsAdapter.AirlaunchNotificationListener {

    // The adapter reports taps back to this fragment through onClick and onClickImage.
    val mAdapter: NotificationsAdapter by lazy { NotificationsAdapter(this) }
    private var categoriesItem: MenuItem? = null
    // Keeps the category count result so onCreateOptionsMenu can set visibility if the menu is
    // built after categories arrive.
    private var hasMultipleCategories: Boolean = false
    // Starts as "all" so a refresh before any category emission asks for everything.
    private var filters = "all"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar(fragmentToolbar, fragmentTitle)

        pulldown.setOnRefreshListener { refresh() }
        // The spinner stays on until the first refresh callback turns it off.
        pulldown.isRefreshing = true
        emptyGroup.gone()

        notificationList.adapter = mAdapter
        getCategoriesLive { liveCategories ->
            liveCategories.observe(viewLifecycleOwner) {
                if (it == null) return@observe
                // categoriesItem is still null if the menu hasn't been created yet, so the flag on
                // the next line carries the state.
                categoriesItem?.isVisible = it.size > 1
                hasMultipleCategories = it.size > 1
                // For categories A (selected), B (not) and C (selected), the loop builds "A,C" and
                // all ends false. If every category is selected the string is replaced by "all".
                // An empty list also gives "all", while none selected leaves an empty string.
                var all = true
                filters = ""
                it.forEach { category ->
                    if (!category.isSelected) all = false

                    if (category.isSelected) {
                        if (filters.isNotEmpty()) filters += ","
                        filters += category.title
                    }
                }

                if (all) filters = "all"
                // Every category emission, including the first, triggers a server fetch with the
                // new filter.
                refresh()
            }
        }

        getNotificationsLive(object : NotificationsLiveListener {
            override fun onReceived(notifications: LiveData<List<AirlaunchNotification>>) {
                notifications.observe(viewLifecycleOwner) {
                    if (it == null) return@observe
                    // Each emission replaces the whole item list rather than merging with it.
                    mAdapter.items = it
                    if (it.isEmpty()) emptyGroup.visible()
                    else emptyGroup.gone()
                }
            }
        })
        // Called after both observers are registered.
        getCategories()
    }

    private fun refresh() {
        pulldown.isRefreshing = true
        getNewNotifications(filters) { error, errorInfo ->
            view?.findViewById<SwipeRefreshLayout>(R.id.pulldown)?.isRefreshing = false
            // Emptiness is judged from the adapter, whose items come from the live data observer,
            // not from this callback.
            if (mAdapter.items.isEmpty()) view?.findViewById<Group>(R.id.emptyGroup)?.visible()
            else view?.findViewById<Group>(R.id.emptyGroup)?.gone()

            if (error)
                try {
                    getMainActivity {
                        AlertDialog.Builder(this, MobappiApplication.dialogTheme)
                                .setMessage(errorInfo)
                                .positive(R.string.ok)
                                .show()
                    }
                } catch (bte: WindowManager.BadTokenException) {
                    // Thrown when the dialog's window can no longer be attached. The error is
                    // logged instead of crashing.
                    bte.elog()
                }

        }
    }

    override fun onBackPressed(): Boolean {
        // Returns true to consume back press only while the image preview is open. Otherwise the
        // caller handles it.
        return if (imagePreviewViewpager.isVisible) {
            imagePreviewViewpager.gone()
            imagePreviewBackground.gone()
            true
        } else false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.categoriesItem) {
            activity?.let {
                val intent = Intent(it, AirlaunchCategoriesActivity::class.java)
                startActivityForResult(intent, -1)
            }
            true
        } else false
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_notifications, menu)
        categoriesItem = menu.findItem(R.id.categoriesItem)
        // Applies whatever the categories observer has already decided.
        categoriesItem?.isVisible = hasMultipleCategories
    }

    override fun onClick(item: AirlaunchNotification) {
        // Notifications with any other code do nothing on tap. The notification's value is passed
        // as the URL.
        if (item.code == "webview") {
            activity?.let {
                val intent = Intent(it, SWebViewActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val config = SWebViewFragment.Config(MobappiApplication.app)
                config.statusbarColor = ContextCompat.getColor(MobappiApplication.app, R.color.colorPrimary)
                config.backgroundColor = ContextCompat.getColor(MobappiApplication.app, R.color.colorPrimary)
                config.backImage = R.drawable.arrow_back
                config.txtColor = Color.WHITE
                config.showUrl = true
                config.showMenu = true
                intent.putExtra("config", config)
                intent.putExtra("webview_url", item.value)
                startActivityForResult(intent, -1)
            }
        }
    }

    override fun onClickImage(item: AirlaunchNotification) {
        // The pager gets a one-element list, so it shows only this notification's image at
        // position 0.
        val items = ArrayList<String>()
        items.add(item.urlImg)
        imagePreviewViewpager.adapter = ImagePagerAdapter(items) {}
        imagePreviewViewpager.setCurrentItem(0, false)
        imagePreviewViewpager.visible()
        imagePreviewBackground.visible()
    }
}

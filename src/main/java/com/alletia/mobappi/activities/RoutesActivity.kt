/*
 * Shows the routes of one category, loaded by category id and module read from intent extras.
 * Callers start it through the companion's Context.openRoutesActivity, which writes the same keys
 * that the lazy properties read back. onCreate sets up the toolbar and then requests the list. The
 * callback fills the adapter, shows a dialog that closes the activity when there are no routes or
 * the request failed, and opens RouteActivity with the same config and module when a route is
 * tapped.
 */
package com.alletia.mobappi.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.routes.RoutesAdapter
import com.alletia.mobappi.databinding.ActivityRoutesBinding
import com.alletia.mobappi.datamanager.model.Route
import com.alletia.mobappi.datamanager.requestRoutesList
import com.alletia.mobappi.datamanager.responses.RoutesConfigResponse
import com.alletia.mobappi.helpers.dialog
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setup
import kotlin.LazyThreadSafetyMode

class RoutesActivity : AppCompatActivity() {

    /**
     * The first access inflates the layout and sets it as content view, so onCreate must touch it
     * before anything else uses the views; NONE skips locking because only the main thread reads
     * it.
     */
    private val binding: ActivityRoutesBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRoutesBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    /**
     * The nullable cast turns a missing extra into null, which is passed on unchanged to
     * RouteActivity.
     */
    internal val config: RoutesConfigResponse? by lazy { intent?.extras?.getSerializable(KEY_CONFIG) as RoutesConfigResponse? }
    /**
     * getInt already returns 0 for an absent key, so 0 means "not given" both with and without
     * extras.
     */
    private val categoryId: Int by lazy { intent?.extras?.getInt(KEY_CATEGORY_ID) ?: 0 }
    internal val module: Int by lazy { intent?.extras?.getInt(KEY_MODULE) ?: 0 }
    private val categoryTitle: String by lazy { intent?.extras?.getString(KEY_CATEGORY_TITLE).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            fragmentToolbar.setup(this@RoutesActivity) {
                title = categoryTitle
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.back)
            }
            requestForRoutes()
        }
    }

    private fun ActivityRoutesBinding.requestForRoutes() {
        requestRoutesList(categoryId, module) { success, message, routeList ->
            list.adapter = RoutesAdapter(object : RoutesAdapter.RouteListener {
                override fun onClick(item: Route) {
                    // Brings RouteActivity's companion into scope so its Context extension can be
                    // called; the route's strTitle becomes the next title.
                    with(RouteActivity) {
                        this@RoutesActivity.openRouteActivity(config, item, module, item.strTitle)
                    }
                }
            }).apply {
                setItems(routeList)
            }
            when {
                // The empty check runs first, so an empty list shows the no-routes text even on
                // failure; the server message appears only for a non-empty list with success false
                // or null.
                routeList.isNullOrEmpty() -> try {
                    // Failures while building or showing the dialog are logged and leave the
                    // activity open.
                    dialog()
                        .setMessage(getString(R.string.routes_no_routes))
                        .setCancelable(false)
                        .positive(android.R.string.ok) {
                            finish()
                        }.show()
                } catch (e: Exception) {
                    elog(e, this@requestForRoutes.javaClass.simpleName ?: "Unknown")
                }
                success != true -> try {
                    dialog()
                        .setMessage(message)
                        .setCancelable(false)
                        .positive(android.R.string.ok) {
                            finish()
                        }.show()
                } catch (e: Exception) {
                    elog(e, this@requestForRoutes.javaClass.simpleName ?: "Unknown")
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Closes the screen the same way as the back button; super's result is returned as the
        // handled flag.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    companion object {
        private const val KEY_CONFIG = "config"
        private const val KEY_CATEGORY_ID = "categoryId"
        private const val KEY_CATEGORY_TITLE = "categoryTitle"
        private const val KEY_MODULE = "module"

        fun Context.openRoutesActivity(config: RoutesConfigResponse?, categoryId: Int, moduleId: Int, categoryTitle: String) {
            Intent(this, RoutesActivity::class.java).apply {
                putExtra(KEY_CONFIG, config)
                putExtra(KEY_CATEGORY_ID, categoryId)
                putExtra(KEY_MODULE, moduleId)
                putExtra(KEY_CATEGORY_TITLE, categoryTitle)
                // Inside apply, this is the intent, and the call goes to the outer Context with no
                // options bundle.
                startActivity(this, null)
            }
        }
    }
}

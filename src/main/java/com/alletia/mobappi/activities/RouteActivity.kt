/*
 * Opens a map route screen. openRouteActivity packs a routes config, route, module id and title
 * into intent extras. The lazy fields read them back by the same keys and pass them to a
 * MapRouteFragment created in onCreate.
 */
package com.alletia.mobappi.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alletia.mobappi.databinding.ActivityRouteBinding
import com.alletia.mobappi.datamanager.model.Route
import com.alletia.mobappi.datamanager.responses.RoutesConfigResponse
import com.alletia.mobappi.fragments.MapRouteFragment
import com.alletia.mobappi.objects.MobappiActivity
import kotlin.LazyThreadSafetyMode

class RouteActivity : MobappiActivity() {

    // region Variables
    private val config: RoutesConfigResponse? by lazy { intent?.extras?.getSerializable(KEY_CONFIG) as RoutesConfigResponse? }
    /**
     * A missing extra gives null here; a missing module id gives 0 and a missing title gives an
     * empty string.
     */
    private val route: Route? by lazy { intent?.extras?.getSerializable(KEY_ROUTE) as Route? }
    private val moduleId: Int by lazy { intent?.extras?.getInt(KEY_MODULE) ?: 0 }
    private val routeTitle: String by lazy { intent?.extras?.getString(KEY_ROUTE_TITLE) ?: "" }

    /**
     * Inflating also sets the content view, so the first access has a side effect.
     */
    private val binding: ActivityRouteBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRouteBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and sets it as content view
        binding
        // The binding is read first, so the layout is already the content view when the fragment
        // is placed.
        setFragmentView(MapRouteFragment(config, route, moduleId, routeTitle))
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like the back button before the superclass result is returned.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
    // endregion

    companion object {
        private const val KEY_CONFIG = "config"
        /**
         * Despite its value, this key holds the whole serialized Route, not an id.
         */
        private const val KEY_ROUTE = "routeId"
        private const val KEY_MODULE = "module"
        private const val KEY_ROUTE_TITLE = "routeTitle"

        /**
         * The config may be null, but the route must not be. Each value is stored under the key
         * that the matching lazy field reads.
         */
        fun Context.openRouteActivity(config: RoutesConfigResponse?, route: Route, moduleId: Int, routeTitle: String) {
            val intent = Intent(this, RouteActivity::class.java).apply {
                putExtra(KEY_CONFIG, config)
                putExtra(KEY_ROUTE, route)
                putExtra(KEY_MODULE, moduleId)
                putExtra(KEY_ROUTE_TITLE, routeTitle)
            }
            startActivity(intent)
        }
    }
}

/*
 * Shows one level of a route category tree. The launcher extension packs the config, category id,
 * module and title into the intent, and the activity reads them lazily. It then sets the toolbar
 * title and requests the categories for that id and module. Tapping a category with subcategories
 * opens another instance of this screen one level deeper; otherwise it opens the routes screen. An
 * empty list or a failed request shows a non-cancelable dialog whose OK closes the screen.
 */
package com.alletia.mobappi.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.routes.RoutesCategoriesAdapter
import com.alletia.mobappi.databinding.ActivityRoutesCategoriesBinding
import com.alletia.mobappi.datamanager.model.RouteCategory
import com.alletia.mobappi.datamanager.requestRoutesCategoriesList
import com.alletia.mobappi.datamanager.responses.RoutesConfigResponse
import com.alletia.mobappi.helpers.dialog
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setup
import kotlin.LazyThreadSafetyMode

class RoutesCategoriesActivity : AppCompatActivity() {

  companion object {
    private const val KEY_CONFIG = "config"
    private const val KEY_CATEGORY_ID = "categoryId"
    private const val KEY_CATEGORY_TITLE = "categoryTitle"
    private const val KEY_MODULE = "module"

    fun Context.openRoutesCategoriesActivity(
      config: RoutesConfigResponse?,
      categoryId: Int,
      module: Int,
      categoryTitle: String = ""
    ) {
      // The config travels as a Serializable extra, matching the getSerializable read in config
      // below.
      val intent = Intent(this, RoutesCategoriesActivity::class.java).apply {
        putExtra(KEY_CONFIG, config)
        putExtra(KEY_CATEGORY_ID, categoryId)
        putExtra(KEY_MODULE, module)
        putExtra(KEY_CATEGORY_TITLE, categoryTitle)
      }
      startActivity(intent)
    }
  }

  /**
   * setContentView runs as a side effect of first access, so the layout is attached when onCreate
   * first touches binding.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityRoutesCategoriesBinding.inflate(layoutInflater).apply {
      setContentView(root)
    }
  }

  internal val config by lazy {
    intent?.extras?.getSerializable(KEY_CONFIG) as RoutesConfigResponse?
  }

  private val categoryTitle by lazy {
    intent?.extras?.getString(KEY_CATEGORY_TITLE) ?: ""
  }

  private val categoryId by lazy {
    // getInt already yields 0 for an absent key, so the elvis only covers a null intent or extras;
    // both paths give 0.
    intent?.extras?.getInt(KEY_CATEGORY_ID) ?: 0
  }

  internal val module by lazy {
    intent?.extras?.getInt(KEY_MODULE) ?: 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding.run {
      fragmentToolbar.setup(this@RoutesCategoriesActivity) {
        // The launcher's default empty title falls back to the generic routes categories string.
        setTitle(if (categoryTitle.isEmpty()) getString(R.string.routes_categories) else categoryTitle)
        setDisplayHomeAsUpEnabled(true)
        setHomeAsUpIndicator(R.drawable.back)
      }
    }
    requestForRoutesCategoriesList(binding)
  }

  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return super.onSupportNavigateUp()
  }

  private fun requestForRoutesCategoriesList(binding: ActivityRoutesCategoriesBinding) {
    requestRoutesCategoriesList(categoryId, module) { success, error, routeCategoryList ->
      binding.list.adapter =
        RoutesCategoriesAdapter(object : RoutesCategoriesAdapter.RouteCategoryListener {
          override fun onClick(item: RouteCategory) {
            // Parents reopen this screen with catid, while leaves open the routes screen with id;
            // config and module pass unchanged down every level.
            if (item.hasSubcategories)
              openRoutesCategoriesActivity(config, item.catid, module, item.strTitle)
            else with(RoutesActivity) {
              this@RoutesCategoriesActivity.openRoutesActivity(config, item.id, module, item.strTitle)
            }
          }
        }).apply {
          setItems(routeCategoryList)
        }

      // The empty check wins, so an empty or null list shows the no-categories message even if the
      // request failed. The error dialog appears only for a failed request that still returned
      // items.
      if (routeCategoryList.isNullOrEmpty()) {
        try {
          dialog()
            .setMessage(getString(R.string.routes_no_categories))
            .setCancelable(false)
            .positive(android.R.string.ok) {
              finish()
            }
            .show()
        } catch (ex: Exception) {
          val name = binding::class.java.simpleName ?: "Unknown"
          elog(ex, name)
        }
      } else if (success != true) {
        try {
          dialog()
            .setMessage(error)
            .setCancelable(false)
            .positive(android.R.string.ok) {
              finish()
            }
            .show()
        } catch (ex: Exception) {
          val name = binding::class.java.simpleName ?: "Unknown"
          elog(ex, name)
        }
      }
    }
  }
}

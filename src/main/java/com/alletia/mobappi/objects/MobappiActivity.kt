/*
 * Base activity that applies a theme before creation, hosts one MobappiFragment in a frame layout,
 * and lets that fragment handle back presses, menu creation and item selection before the
 * activity's default handling. The top-level helpers choose a style by type. When multi-mobappi
 * mode is on and a token is chosen, they read a style name from a string array at the selected
 * index and fall back to AppTheme if it does not resolve. Otherwise they use a fixed style per
 * type. Subclasses override getThemeType, and onCreate reads it through setCorrectTheme.
 */
package com.alletia.mobappi.objects

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.alletia.mobappi.R
import com.alletia.mobappi.helpers.MultiMobappiPreferences
import com.alletia.sbaseobjects.objects.SFragmentActivity
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.getResourceIdFromName
import com.alletia.skotlinextensions.replaceFragment
import com.alletia.skotlinextensions.tryCatch
import java.util.Locale

open class MobappiActivity : SFragmentActivity() {
    /**
     * Receives back and menu events. It stays null until setFragmentView is called, and then those
     * events go to the activity alone.
     */
    protected var currentFragment: MobappiFragment? = null

    /**
     * Lazy, so the Handler is built on first use and bound to the main thread's looper.
     */
    protected val handler: Handler by lazy { Handler(mainLooper) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it is in place before any view is
        // inflated.
        setCorrectTheme()
        super.onCreate(savedInstanceState)
    }

    protected fun setFragmentView(fragment: MobappiFragment) {
        // Assigned before the fragment is attached, so back and menu routing already point at it.
        currentFragment = fragment
        setContentView(R.layout.frame)
        supportFragmentManager.replaceFragment(R.id.frame, fragment)
    }

    override fun onBackPressed() {
        // The `!= true` test covers both a null fragment and a false result. Only a fragment that
        // returns true stops the default back handling.
        if (currentFragment?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    protected fun initActionBar() {
        initActionBar(null)
    }

    protected fun initActionBar(newTitle: String?) {
        // If the layout has no such toolbar, this step is skipped and whatever action bar exists
        // is configured below.
        findViewById<Toolbar>(com.alletia.ajuntamentborrassa55.R.id.fragmentToolbar)?.let {
            setSupportActionBar(it)
        }
        supportActionBar?.let {
            it.elevation = 0f
            it.setDisplayHomeAsUpEnabled(true)
        }
        // A null, empty or whitespace-only title leaves the current title unchanged. The
        // no-argument overload always takes this path.
        if (newTitle?.isNotBlank() == true) {
            dlog("Title set to: $newTitle", this.javaClass.simpleName)
            title = newTitle
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The fragment adds its items first; the return value comes from super.
        currentFragment?.onCreateOptionsMenu(menu, menuInflater)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (currentFragment?.onOptionsItemSelected(item) == true) {
            return true
        }
        return when(item.itemId) {
            // Home or up goes through onBackPressed, so the fragment can intercept it there as
            // well.
            android.R.id.home, R.id.home -> { onBackPressed(); true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The default is the standard theme. Values other than THEME_SPLASH and THEME_DIALOG are
     * treated as standard by getCorrectTheme.
     */
    open fun getThemeType(): Int = THEME_STANDARD

    /**
     * Switches the app to the given language: the default locale and the configuration of the
     * activity's and the application's resources, so strings read from then on use it.
     */
    fun setLocale(language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        listOf(resources, applicationContext.resources).forEach {
            // Copies the configuration so the locale is changed on a new object before it is
            // applied.
            val config = Configuration(it.configuration)
            config.setLocale(locale)
            it.updateConfiguration(config, it.displayMetrics)
        }
    }

}

const val THEME_STANDARD = 0

const val THEME_SPLASH = 2

const val THEME_DIALOG = 3

/**
 * For example, in multi mode with selected index 1 and THEME_SPLASH, element 1 of
 * multi_screen_themes_splash is resolved as a style. If it does not resolve, the result is
 * AppTheme, even for the splash and dialog types.
 */
fun Context.getCorrectTheme(type: Int = THEME_STANDARD): Int {
    if (MultiMobappiPreferences.multiMobappiEnabled && MultiMobappiPreferences.hasChosenMobappiToken) {
        val themes = resources.getStringArray(when(type) {
            THEME_SPLASH -> R.array.multi_screen_themes_splash
            THEME_DIALOG -> R.array.multi_screen_themes_dialog
            else -> R.array.multi_screen_themes
        })
        // The selected index is used directly, so it must lie within the array's bounds.
        return getResourceIdFromName(themes[MultiMobappiPreferences.selectedMobappiIndex], "style")
                ?.apply { dlog("Calculated correct theme from MultiMobappi as: $this (${themes[MultiMobappiPreferences.selectedMobappiIndex]})", this@getCorrectTheme::class.java.simpleName) }
                ?: R.style.AppTheme
    } else {
        return when {
            type == THEME_SPLASH -> R.style.AppTheme_Splash
            type == THEME_DIALOG -> R.style.MobappiDialog
            else -> R.style.AppTheme
        }
    }
}

fun MobappiActivity.getCorrectTheme(): Int { return this.getCorrectTheme(getThemeType()) }

fun Context.setCorrectTheme(type: Int = THEME_STANDARD): Context {
    if (MultiMobappiPreferences.multiMobappiEnabled && MultiMobappiPreferences.hasChosenMobappiToken) {
        // In multi mode the lookup and setTheme call are wrapped in tryCatch. The standard branch
        // below is not wrapped, and it logs the style's resource name.
        tryCatch { this.setTheme(this.getCorrectTheme(type)) }
        return this
    } else {
        this.getCorrectTheme(type).let {
            dlog("Changed standard theme to ${resources.getResourceName(it)}", this::class.java.simpleName)
            this.setTheme(it)
            return this
        }
    }
}

fun MobappiActivity.setCorrectTheme() { this.setCorrectTheme(this.getThemeType()) }

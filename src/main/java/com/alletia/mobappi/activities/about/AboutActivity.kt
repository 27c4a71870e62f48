/*
 * Shows an about screen for one module and offers a terms entry in the options menu. open() puts a
 * title and module id into the intent, and onCreate reads them back and hosts AboutRootFragment.
 * onPrepareOptionsMenu loads the config, keeps its legal text and shows the terms item only when
 * that text is non-empty. Tapping the item shows DataProtectionDialog with the kept text.
 */
package com.alletia.mobappi.activities.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.getConfig
import com.alletia.mobappi.fragments.AboutRootFragment
import com.alletia.mobappi.fragments.dialog.DataProtectionDialog
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_STANDARD

class AboutActivity: MobappiActivity() {

    /**
     * Legal text kept from the config in onPrepareOptionsMenu. It stays null until that callback
     * runs, so a terms tap before then only returns true and shows nothing.
     */
    private var strLegalText: String? = null

    companion object {
        @JvmStatic
        fun open(context: Context, title: String, moduleId: Int) {
            val intent = Intent(context, AboutActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("module", moduleId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title = intent.extras?.getString("title") ?: ""
        val moduleId = intent.extras?.getInt("module", 0) ?: 0

        // A missing extras bundle and a missing "module" key both fall back to 0, so the screen
        // closes without showing a fragment.
        if (moduleId == 0) {
            finish()
            return
        }

        setFragmentView(AboutRootFragment(moduleId, title))
    }

    override fun getThemeType(): Int = THEME_STANDARD

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_terms, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.terms_item -> {
                strLegalText?.let { onTermsAndConditionsClicked(it) }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        getConfig { conf ->
            strLegalText = conf.strLegalText
            menu?.let {
                // The item is visible only when the text has at least one character; null or zero
                // length hides it.
                it.findItem(R.id.terms_item).isVisible = conf.strLegalText?.let { it.length > 0 } ?: false}
        }

        return super.onPrepareOptionsMenu(menu)
    }

    private fun onTermsAndConditionsClicked(strLegalText: String) {
        DataProtectionDialog(false, strLegalText) { }.show(supportFragmentManager, "DATA_PROTECTION_DIALOG_TAG")
    }

}

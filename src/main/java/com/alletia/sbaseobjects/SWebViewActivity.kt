package com.alletia.sbaseobjects

import android.os.Bundle
import androidx.core.content.IntentCompat
import com.alletia.sbaseobjects.objects.SFragmentActivity
import com.alletia.skotlinextensions.replaceFragment

/**
 * Shows the page of the "webview_url" extra in an [SWebViewFragment] set up by the "config" extra.
 * Back goes back through the pages first.
 */
open class SWebViewActivity : SFragmentActivity() {

    private val fragment: SWebViewFragment?
        get() = supportFragmentManager.findFragmentById(android.R.id.content) as? SWebViewFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val config = IntentCompat.getParcelableExtra(intent, "config", SWebViewFragment.Config::class.java)
                ?: SWebViewFragment.Config(this)
            supportFragmentManager.replaceFragment(
                android.R.id.content,
                SWebViewFragment.newInstance(intent.getStringExtra("webview_url"), config)
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (fragment?.goBack() != true) super.onBackPressed()
    }
}

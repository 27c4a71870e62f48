/*
 * Shows the conditions as HTML in a WebView under a toolbar with a back arrow. The page is loaded
 * from the text that getTextFromRaw returns for the conditions_html string.
 */
package com.alletia.mobappi.activities.user

import android.os.Bundle
import android.webkit.WebViewClient
import com.alletia.mobappi.R
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.skotlinextensions.getTextFromRaw
import com.alletia.skotlinextensions.loadData
import com.alletia.skotlinextensions.setup
import kotlinx.android.synthetic.main.activity_conditions.*

class ConditionsActivity : MobappiActivity() {

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conditions)

        fragmentToolbar.setup(this) {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back)
        }

        // Setting a client keeps link navigation inside the WebView instead of handing it to a
        // browser.
        webview.webViewClient = object : WebViewClient() {

        }

        val settings = webview.getSettings()
        settings.setBuiltInZoomControls(false)
        settings.setSupportZoom(false)
        // Overview mode together with a wide viewport fits the page to the screen width, with zoom
        // turned off.
        settings.setLoadWithOverviewMode(true)
        settings.setUseWideViewPort(true)

        webview.setInitialScale(1)
        webview.loadData(getTextFromRaw(getString(R.string.conditions_html)))
    }
}

/*
 * Runs JavaScript after each page load: onPageFinished asks onPageLoadedJavascriptInjection for
 * scripts for the URL and evaluates them in order in the WebView.
 */
package com.alletia.scomposecomponents.components

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

open class SWebViewClient : WebViewClient() {

    var onPageLoadedJavascriptInjection: (String) -> List<String> = EmptyJavascriptInjection
    var javascriptInjectionOnlyOnce: Boolean = true

    private var hasInjectedJavascript: Boolean = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // In once-only mode the flag is set only after a script is evaluated, so a page with no
        // scripts, or a null URL, leaves injection pending for the next page.
        if (!javascriptInjectionOnlyOnce || !hasInjectedJavascript) {
            url?.let {
                onPageLoadedJavascriptInjection(it).forEach {
                    view?.evaluateJavascript(it) {}
                    hasInjectedJavascript = true
                }
            }
        }
    }
}

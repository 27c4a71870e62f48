package com.alletia.scomposecomponents.components

import android.graphics.Bitmap
import android.os.Build
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView

/**
 * WebView composable to show web content inside the app.
 * By default, it configures javaScriptEnabled = true, domStorageEnabled = true, supportZoom = true,
 * loadWithOverviewMode = true, useWideViewPort = true, and enables cookies (also third party).
 * It also uses the given SWebViewClient, which allows JavaScript injection on page load.
 * Note: This composable requires the INTERNET permission in the AndroidManifest.xml file.
 *
 * @param url The URL to load in the WebView. If provided, data param is ignored
 * @param data The data to load as HTML if no URL is provided.
 * @param baseUrl The base URL to use when loading data, this is only used when data is provided
 * as a raw HTML string.
 * @param additionalHeaders Additional headers to include in the request. Only applies when URL is provided.
 * @param webViewClient The SWebViewClient instance to handle WebView events and interactions.
 * @param onProgressChanged Callback invoked with the new progress percentage (0-100).
 * @param onReceivedTitle Callback invoked with the new loaded page title.
 * @param onReceivedIcon Callback invoked with the new loaded page icon.
 * @param onPageLoadedJavascriptInjection Function to provide JavaScript to inject into the loaded page.
 * @param javascriptInjectionOnlyOnce Whether the JavaScript injection is done only once.
 * @param configureWebSettings Configures the WebView settings; not applied in preview mode.
 *
 * Example usage:
 * ```
 * SWebView(
 *     url = "https://www.example.com",
 *     onPageLoadedJavascriptInjection = { url ->
 *         listOf("console.log('Hello from SWebView!');")
 *     },
 *     onProgressChanged = { progress ->
 *         println("Loading progress: $progress%")
 *     }
 * )
 * ```
 */
@Composable
fun SWebView(
    modifier: Modifier = Modifier,
    url: String? = null,
    data: String? = null,
    baseUrl: String? = null,
    additionalHeaders: Map<String, String> = mapOf(),
    webViewClient: SWebViewClient =
        SWebViewClient(),
    onProgressChanged: (Int) -> Unit = {},
    onReceivedTitle: (String) -> Unit = {},
    onReceivedIcon: (Bitmap) -> Unit = {},
    onPageLoadedJavascriptInjection: (String) -> List<String> = { listOf() },
    javascriptInjectionOnlyOnce: Boolean = true,
    configureWebSettings: WebSettings.() -> Unit = {
        javaScriptEnabled = true
        domStorageEnabled = true
        setSupportZoom(true)
        loadWithOverviewMode = true
        useWideViewPort = true
        CookieManager.getInstance().setAcceptCookie(true)
    },
) {
    val isPreview = LocalInspectionMode.current

    // Apply JavaScript injection settings to the provided SWebViewClient
   webViewClient.onPageLoadedJavascriptInjection = onPageLoadedJavascriptInjection
   webViewClient.javascriptInjectionOnlyOnce = javascriptInjectionOnlyOnce

    // The factory runs once when the view is created, so later changes to url, data, baseUrl,
    // headers or the chrome callbacks do not reload or rewire this WebView.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // allow third party cookies
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Third-party cookie acceptance is set per WebView instance and needs API 21
                    // or later.
                    CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                }

                // set clients
                this.webViewClient = webViewClient
                this.webChromeClient = object : WebChromeClient() {
                    // The single-argument call resolves to the composable's callback parameter,
                    // not this two-argument override, so it does not recurse.
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        onProgressChanged(newProgress)
                    }

                    override fun onReceivedTitle(view: WebView, title: String) {
                        super.onReceivedTitle(view, title)
                        onReceivedTitle(title)
                    }

                    override fun onReceivedIcon(view: WebView, icon: Bitmap) {
                        super.onReceivedIcon(view, icon)
                        onReceivedIcon(icon)
                    }
                }

                // Settings are skipped in preview mode, so preview keeps the WebView defaults.
                if (!isPreview) {
                    // Applied before loading so that JavaScript and the other settings are in
                    // effect for the first page.
                    configureWebSettings(settings)
                }

                // load url or data
                if (url != null) {
                    loadUrl(url, additionalHeaders)
                } else if (data != url) {
                    if (baseUrl != null) {
                        // A null mime type makes WebView treat the data as text/html.
                        loadDataWithBaseURL(baseUrl, data, null, null, null)
                    } else {
                        loadData(data, null, null)
                    }
                }
            }
        },
        modifier = modifier
    )
}

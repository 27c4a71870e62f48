/*
 * Shows one web page in a WebView under a toolbar and reloads the starting URL from a menu item.
 * onAttach sets the host action bar's title, colour and up arrow, then asks for the menu to be
 * rebuilt. loadUrl needs the fragment's view, so it only runs from onViewCreated and from the
 * menu, never before the view exists. It shows a progress bar, starts the load, and relies on the
 * chrome client to hide the bar when progress reaches 100.
 */
package com.alletia.mobappi.fragments

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.alletia.mobappi.R
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.sbaseobjects.views.SProgressBar
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.visible

class WebViewFragment(
    private val webUrl: String,
    private val customTitle: String? = null
) : MobappiFragment(R.layout.activity_web_view)
{
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing custom title becomes an empty toolbar title.
        toolbar(requireView().findViewById<Toolbar>(R.id.fragmentToolbar), customTitle ?: "")
        loadUrl()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? AppCompatActivity)?.apply {
            title = customTitle
            supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(MobappiApplication.app, R.color.colorPrimaryDark)))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            // Rebuilding the options menu lets this fragment's menu_webview items appear.
            invalidateOptionsMenu()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_webview, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.webHome -> {
                // Always reloads the starting webUrl, not the page currently shown, and shows the
                // progress bar again.
                loadUrl()
                true
            }
            android.R.id.home -> {
                // If getMainActivity() returns null nothing happens, but the event is still
                // reported as handled.
                getMainActivity()?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun loadUrl() {
        // requireView throws when the fragment has no view, which is why loadUrl is only called
        // once the view exists.
        val loadingView = requireView().findViewById<SProgressBar>(R.id.loading)!!
        loadingView.visible()

        requireView().findViewById<WebView>(R.id.webview)!!.apply {
            loadUrl(webUrl)
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                // Keeps navigation inside this WebView
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    view?.loadUrl(request?.url.toString())
                    return true
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    if (newProgress == 100) {
                        // The qualified view is needed because plain view here means the WebView
                        // parameter. Only a value of exactly 100 hides the bar, and the safe calls
                        // do nothing once the fragment's view is gone.
                        this@WebViewFragment.view?.findViewById<SProgressBar>(R.id.loading)?.gone()
                    }
                }
            }
        }
    }
}

/*
 * Shows one news item: onCreate configures the WebView, reads the news id and module from the
 * intent, and requests the item through newsDetail. The callback fills the title, date and HTML
 * body, then stores the response in newObject. The share menu reads newObject, so sharing does
 * nothing until that callback has run. A module of 0 closes the activity before any request.
 */
package com.alletia.mobappi.activities.news

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.newsDetail
import com.alletia.mobappi.datamanager.responses.NewsNewDetailResponse
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_STANDARD
import com.alletia.skotlinextensions.changeDateFormat
import com.alletia.skotlinextensions.setTextOrGone

class NewsDetailActivity : MobappiActivity() {

    /**
     * These keys shadow the package-level KEY_MODULE and KEY_TITLE inside this class; their string
     * values are the same.
     */
    companion object {
        const val KEY_NEWS_ID = "newsId"
        const val KEY_MODULE = "module"
        const val KEY_TITLE = "title"
    }

    var newId = 0
    var module = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_detail)
        val webView = findViewById<WebView>(R.id.content)!!
        with(webView.settings) {
            javaScriptEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            setAppCacheEnabled(true)
            useWideViewPort = true
            loadWithOverviewMode = true
            loadsImagesAutomatically = true
            domStorageEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
        }
        webView.setBackgroundColor(Color.TRANSPARENT)
        // With wide viewport and overview mode on, an initial scale of 1 percent lets the WebView
        // start at its smallest scale that fits the page width.
        webView.setInitialScale(1)

        // Without extras no request is made, so the labels stay empty and newObject is never set.
        intent?.extras?.let { extras ->
            newId = extras.getInt(KEY_NEWS_ID, 0)
            module = extras.getInt(KEY_MODULE, 0)
            // Returning here also skips initActionBar, since the activity is closing.
            if(module == 0) {
                finish()
                return
            }
            findViewById<TextView>(R.id.categoryTitle)!!.setTextOrGone(extras.getString(KEY_TITLE))
            // The response is force-unwrapped, so a null response throws inside this callback.
            newsDetail(newId, module) { _, _, response ->
                findViewById<TextView>(R.id.newsTitle)!!.text = response!!.strTitle
                // Turns a 14-digit timestamp in yyyyMMddHHmmss form into day/month/year
                // hour:minute for display.
                findViewById<TextView>(R.id.date)!!.text =
                    response.strDate.changeDateFormat("yyyyMMddHHmmss", "dd/MM/yyyy HH:mm")

                val content = formatWebviewContent(response.strContent)
                // The asset base URL makes the relative stylesheet path in the generated head
                // resolve to css/news_detailstyle.css in the app assets.
                findViewById<WebView>(R.id.content)!!.loadDataWithBaseURL(
                    "file:///android_asset/",
                    content,
                    "text/html",
                    "utf-8",
                    ""
                )
                // Set last, so the share action only works once the title and URL have arrived.
                this.newObject = response
            }
        }
        initActionBar()
    }

    lateinit var newObject: NewsNewDetailResponse

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_news_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun formatWebviewContent(contentEncoded: String): String {
        val content = String.format("%s%s", "", contentEncoded)

        val color: String
        // toHexString on an ARGB int gives eight hex digits; for opaque 0xFF303F9F it yields
        // ff303f9f, and removing the ff prefix below leaves 303f9f for CSS.
        color = Integer.toHexString(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                getColor(R.color.colorPrimaryDark)
            else
                resources.getColor(R.color.colorPrimaryDark)
        )
        // Wraps the article in a head with a device-width viewport, the asset stylesheet and
        // undecorated links in the primary dark color.
        return String.format(
            "%s <body> %s <br></body>",
            "<head>" +
            "<meta name=\"viewport\" content=\"width=device-width\">" +
            "<LINK href=\"css/news_detailstyle.css\" type=\"text/css\" rel=\"stylesheet\"/>" +
            "<style>a:link {text-decoration:none; color: #" + color.removePrefix("ff") + "}</style>" +
            "</head>",
            content
        )

    }

    override fun getThemeType(): Int = THEME_STANDARD

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_share -> {
                // Before the detail has loaded, the tap is consumed without sharing anything.
                if (!::newObject.isInitialized) return true
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                // Opens the chosen share target as its own document in recents.
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, newObject.strTitle)
                // The text is the title, a newline, the article URL, then the localized share
                // message.
                val sharingMessage = String.format("%s\n%s \n ${getString(R.string.news_share_message)}", newObject.strTitle, newObject.strUrl)
                sharingIntent.putExtra(Intent.EXTRA_TEXT, sharingMessage)
                startActivity(sharingIntent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}

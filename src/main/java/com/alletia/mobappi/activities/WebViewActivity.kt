/*
 * Hosts a WebViewFragment full screen. open() passes the URL and title as intent extras, which are
 * read lazily when onCreate builds the fragment.
 */
package com.alletia.mobappi.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alletia.mobappi.fragments.WebViewFragment
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_STANDARD

class WebViewActivity : MobappiActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context, url: String, title: String?) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    private val url by lazy {
        // A missing "url" extra becomes an empty string, which is passed to the fragment
        // unchanged.
        intent.extras?.getString("url") ?: ""
    }

    private val pageTitle by lazy {
        // The title stays null when the extra is absent or open() received null.
        intent.extras?.getString("title")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setFragmentView(
            WebViewFragment(
                url,
                pageTitle
            )
        )
    }

    override fun getThemeType(): Int {
        return THEME_STANDARD
    }
}

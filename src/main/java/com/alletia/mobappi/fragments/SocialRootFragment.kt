/*
 * Shows a pull-to-refresh list of social items for the given module and opens a tapped item's URL
 * in whatever app handles it. The view setup attaches the adapter, shows the spinner and starts
 * the first load. Each load, whether from the first setup, a swipe or the Retry button, goes
 * through getSocialItems. Its callback always stops the spinner, then either shows an error dialog
 * or replaces the adapter's items.
 */
package com.alletia.mobappi.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.social.SocialItemAdapter
import com.alletia.mobappi.datamanager.getSocialList
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.skotlinextensions.neutral
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.toast

class SocialRootFragment(private val module: Int, private val fragmentTitle: String) : MobappiFragment(R.layout.activity_social) {

    /**
     * Lazy, so one adapter is built on first use and kept for every reload; its click lambda gets
     * the tapped item and opens its strUrl with ACTION_VIEW.
     */
    private val mAdapter by lazy {
        SocialItemAdapter {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(it.strUrl)
            // When no installed app can handle the URL, startActivity throws
            // ActivityNotFoundException, and the user gets a toast instead of a crash.
            try {
                startActivity(i)
            } catch (e: ActivityNotFoundException) {
                activity?.toast(getString(R.string.intent_app_not_found))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar(requireView().findViewById<Toolbar>(R.id.fragmentToolbar), fragmentTitle)

        requireView().findViewById<RecyclerView>(R.id.list)!!.adapter = mAdapter
        // The spinner is turned on before the first load, and only the getSocialItems callback
        // turns it off.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe)!!.isRefreshing = true
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe)!!.setOnRefreshListener { getSocialItems() }

        getSocialItems()
    }

    private fun getSocialItems() {
        getSocialList(module) { ok, strMsg, items ->
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = false

            if (!ok) {
                // The dialog's Retry button calls getSocialItems again, so a failed load can be
                // retried repeatedly.
                getMainActivity {
                    AlertDialog.Builder(this)
                        .setMessage(strMsg)
                        .positive(R.string.ok)
                        .neutral(R.string.retry) { getSocialItems() }
                        .show()
                }
            } else {
                // Only a successful load replaces the items; on error the list keeps what it had.
                mAdapter.items = items ?: listOf()
            }
        }
    }
}

/*
 * Opens the social links, the web page module and the radio from the grid menu, on a 400dp by
 * 1200dp screen. Each test starts from freshStart, taps a menu item and resolves the activity it
 * starts. The social tests check link order, tapping a link and a retry after a failed load. The
 * web tests check that links stay inside the WebView and that the home action returns to the start
 * address. The radio test drives playback, the notification and its stop action through
 * RadioService, and the volume setting. A final test removes the radio stream property and checks
 * the menu.
 */
package com.alletia.mobappi

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.RadioActivity
import com.alletia.mobappi.activities.WebViewActivity
import com.alletia.mobappi.activities.social.SocialActivity
import com.alletia.mobappi.activities.social.openSocial
import com.alletia.mobappi.fragments.WebViewFragment
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.objects.RadioPlayer
import com.alletia.mobappi.objects.RadioService
import com.alletia.mobappi.objects.smenu.MenuModule
import com.alletia.mobappi.views.SideMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Social links, the web page module and the radio, each opened from the grid menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SocialWebRadioTest : BackendFirst() {
    @Before
    fun setUp() = freshStart()

    /**
     * Uses menuShowing with the web page item's title.
     */
    private fun menu(): MenuActivity = menuShowing("Web municipal")

    /**
     * Opens a fresh menu, taps the item and returns the activity of the given class it starts.
     */
    private fun <T : Activity> open(item: String, type: Class<T>): T = menu().run { tap(item); next(this, type).get() }

    @Test
    fun socialLinksListedInTheirOrderOpenTheTappedLink() {
        val social = open("Xarxes socials", SocialActivity::class.java)
        val list = social.findViewById<RecyclerView>(R.id.list)!!
        // Three rows are expected, but only two titles, since the first row is the banner.
        waitUntil("the links") { list.adapter!!.itemCount == 3 }
        // the banner row shows no title
        assertEquals(listOf("Facebook", "Instagram"), list.texts())
        assertEquals("Xarxes socials", social.title)
        // Tapping a link starts ACTION_VIEW with the link as its data.
        social.tap("Instagram")
        shadowOf(social).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://instagram.example/ajuntament", it.dataString)
        }
    }

    @Test
    fun socialListThatFailsOffersRetry() {
        val menu = menu()
        // Appends a module with id 98 whose urlWS, "smodnone/", makes the list request fail.
        menuConfig.menuItems = menuConfig.menuItems + MenuModule().apply {
            id = 98; module = "smodsocialmedia"; title = "Xarxes"; urlWS = backend + "smodnone/"
        }
        menu.openSocial(98, "Xarxes")
        next(menu, SocialActivity::class.java)
        waitUntil("the error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val first = ShadowDialog.getLatestDialog() as AlertDialog
        // Retry is the dialog's neutral button, labelled with R.string.retry.
        val retry = first.getButton(DialogInterface.BUTTON_NEUTRAL)
        assertEquals(app.getString(R.string.retry), retry.text.toString())
        retry.performClick()
        // A new dialog instance proves the retry reloaded and failed again, rather than the first
        // dialog staying up.
        waitUntil("the error again") { ShadowDialog.getLatestDialog().let { it !== first && it.isShowing } }
    }

    @Test
    fun webPageLoadsTheItemsUrlKeepsLinksInsideAndItsMenuGoesBackHome() {
        val web = open("Web municipal", WebViewActivity::class.java)
        val page = web.findViewById<WebView>(R.id.webview)!!
        // The page must start at the web module's configured urlWS.
        val start = menuConfig.menuItems.first { it.module == "smodwebview" }.urlWS
        assertEquals(start, shadowOf(page).lastLoadedUrl)
        val bar = web.findViewById<Toolbar>(R.id.fragmentToolbar)!!
        // The toolbar's menu is inflated asynchronously.
        waitUntil("the bar's menu") { bar.menu.findItem(R.id.webHome) != null }
        assertEquals("Web municipal" to "Inici", bar.title to bar.menu.findItem(R.id.webHome).title)
        assertTrue(page.settings.javaScriptEnabled)
        // Progress reaching 100 hides the loading view.
        shadowOf(page).webChromeClient.onProgressChanged(page, 100)
        assertEquals(View.GONE, web.findViewById<View>(R.id.loading)!!.visibility)

        val link = start + "tramits.html"
        // The client returns true for a link and loads it itself, so the same WebView shows the
        // page.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = mapOf<String, String>()
        }))
        assertEquals(link, shadowOf(page).lastLoadedUrl)
        // The home action reloads the configured start address.
        assertTrue(bar.menu.performIdentifierAction(R.id.webHome, 0))
        assertEquals(start, shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun webPageInTheSideMenuShowsItsBarWhoseButtonOpensTheMenu() {
        val menu = sideMenuOpening("Web municipal")
        // Opening from the side menu puts the page in a WebViewFragment instead of a separate
        // activity.
        waitUntil("the web page") { menu.supportFragmentManager.fragments.any { it is WebViewFragment && it.view != null } }
        val side = menu.findViewById<SideMenu>(R.id.sideMenu)!!
        // Selecting the item closes the drawer before the toolbar is checked.
        waitUntil("the drawer to close") { !side.isOpen }
        val bar = menu.supportFragmentManager.fragments.first { it is WebViewFragment }.requireView().findViewById<Toolbar>(R.id.fragmentToolbar)!!
        waitUntil("the bar's menu") { bar.menu.findItem(R.id.webHome) != null }
        assertEquals("Web municipal", bar.title)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton }.performClick()
        // The toolbar's first ImageButton, its navigation button, reopens the side menu.
        assertTrue(side.isOpen)
    }

    @Test
    fun radioPlaysPausesSetsTheVolumeAndAnswersItsNotification() {
        // Gives the stream URL a 2000 ms duration so ShadowMediaPlayer can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RadioPlayer.streamUrl), ShadowMediaPlayer.MediaInfo(2000, 0))
        val radio = open("Ràdio", RadioActivity::class.java)
        val play = radio.findViewById<ImageButton>(R.id.play)!!
        waitUntil("the radio controls") { play.visibility == View.VISIBLE }
        assertEquals("Ràdio", radio.findViewById<TextView>(R.id.radio_title)!!.text.toString())
        assertEquals(View.GONE, radio.findViewById<View>(R.id.errorLabel)!!.visibility)
        // Reads which drawable resource the play button currently shows.
        fun icon() = shadowOf(play.drawable).createdFromResId
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        play.performClick()
        waitUntil("the pause icon") { icon() == R.drawable.radio_pause }
        assertTrue(RadioPlayer.isPlaying)
        val shown = notifications.getNotification("radio", 61561)!!
        // Applies the notification's RemoteViews into a FrameLayout so its title can be read.
        val content = shown.contentView.apply(app, FrameLayout(app))
        assertEquals("Ràdio", content.findViewById<TextView>(R.id.title)!!.text.toString())

        // the notification's button asks RadioService to stop; the screen follows
        val stop = PendingIntent.getService(app, 0, Intent(app, RadioService::class.java).setAction(RadioService.ACTION_STOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE)!!
        // FLAG_NO_CREATE returns the stop intent only if the app already created it, so the
        // non-null check confirms the notification's action exists. Its saved intent is then
        // delivered to a new RadioService.
        Robolectric.buildService(RadioService::class.java, shadowOf(stop).savedIntent).create().startCommand(0, 1)
        waitUntil("the play icon") { icon() == R.drawable.radio_play }
        assertFalse(RadioPlayer.isPlaying)
        // After a stop, the notification remains but is no longer ongoing.
        assertEquals(0, notifications.getNotification("radio", 61561)!!.flags and android.app.Notification.FLAG_ONGOING_EVENT)

        val volume = radio.findViewById<SeekBar>(R.id.volume)!!
        // Reports a user change of the volume to 40.
        shadowOf(volume).onSeekBarChangeListener.onProgressChanged(volume, 40, true)
        // A newly built RadioActivity shows 40, so the volume outlives the first screen.
        Robolectric.buildActivity(RadioActivity::class.java).setup().get().findViewById<SeekBar>(R.id.volume)!!.let { reopened ->
            waitUntil("the volume") { reopened.visibility == View.VISIBLE }
            assertEquals(40, reopened.progress)
        }

        // played and paused on the screen, the notification goes
        play.performClick()
        waitUntil("the pause icon") { icon() == R.drawable.radio_pause }
        play.performClick()
        waitUntil("the play icon") { icon() == R.drawable.radio_play }
        assertNull(notifications.getNotification("radio", 61561))
    }

    @Test
    fun menuOffersNoRadioWithoutAStream() {
        // clearProperty returns the previous value, which the finally block restores.
        val stream = System.clearProperty("mobappi.radioUrl")
        try {
            // Without a stream property, the menu shows no "Ràdio" item.
            assertFalse(menu().window.decorView.texts().contains("Ràdio"))
        } finally {
            System.setProperty("mobappi.radioUrl", stream)
        }
    }
}

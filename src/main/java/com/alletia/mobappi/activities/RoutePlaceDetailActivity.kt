/*
 * Shows one route place: the two ids passed in the launching intent drive a detail request, and on
 * success the reply fills the map preview, texts, image, contact rows and action buttons, while on
 * failure a dialog ends the screen. An audio button slides in a bottom player card, backed by a
 * single MediaPlayer field that is swapped only through setPlayer. A main-thread Handler refreshes
 * the time label and seek bar every 500 ms while audio plays. Back and the toolbar up arrow first
 * hide an open player before leaving. The companion extension is the entry point that builds the
 * intent with both ids.
 */
package com.alletia.mobappi.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.ActivityRoutePlaceDetailBinding
import com.alletia.mobappi.datamanager.requestRoutePlaceDetail
import com.alletia.mobappi.datamanager.responses.RoutePlaceDetailResponse
import com.alletia.mobappi.helpers.dialog
import com.alletia.skotlinextensions.animateSetChanges
import com.alletia.skotlinextensions.containsAny
import com.alletia.skotlinextensions.dpToPx
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.fromMillisecondstoMinutesSeconds
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setHtmlTextOrGone
import com.alletia.skotlinextensions.setListener
import com.alletia.skotlinextensions.setOnClickListenerWithThrottle
import com.alletia.skotlinextensions.setup
import com.alletia.skotlinextensions.string
import com.alletia.skotlinextensions.visible
import com.alletia.sutils.classes.SUtils
import java.util.Locale

class RoutePlaceDetailActivity :
    AppCompatActivity() {

    /**
     * The one MediaPlayer the screen holds. The prepared-listener identity check and
     * updateDuration both read this field, so code should assign it only through setPlayer, which
     * keeps the release of the old player.
     */
    private var player: MediaPlayer? = null
    /**
     * Releases the current player before the field is replaced, so at most one player exists;
     * passing null stops playback without starting another.
     */
    private fun setPlayer(value: MediaPlayer?) {
        player?.release()
        player = value
    }

    /**
     * A failing data source releases the new player and leaves no current one; the result is
     * read back from the field, hence nullable.
     */
    private fun getPlayer(url: String) = MediaPlayer().takeIf {
        // When setDataSource throws, takeIf yields null, and setPlayer(null) then also releases
        // any player that was already open.
        try {
            it.setDataSource(url)
            true
        } catch (e: Exception) {
            it.release()
            false
        }
    }.also {
        setPlayer(it)
    }.let {
        // Returns the field rather than the takeIf result; after setPlayer they are the same
        // object.
        player
    }

    /**
     * Releases the player when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        setPlayer(null)
    }

    /**
     * The first access inflates the layout and installs it as the content view, so touching
     * binding in onCreate is what puts the screen up. NONE means no locking, so it must be first
     * used on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRoutePlaceDetailBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /**
     * A missing intent, missing extras or a missing key all give 0; openRoutePlaceDetailActivity
     * writes both keys.
     */
    private val placeId: Int by lazy { intent?.extras?.getInt(KEY_PLACE_ID) ?: 0 }
    private val moduleId: Int by lazy { intent?.extras?.getInt(KEY_MODULE) ?: 0 }
    /**
     * True from openPlayer until hidePlayer. It stops a second player from opening and makes back
     * close the player instead of the screen.
     */
    private var playerOpen = false

    /**
     * The padding shifts the map's visual centre away from the directions button and the address
     * overlays, so the marker stays visible. For example, a 100 px wide button at density 2 gives
     * a left padding of 100 + 32 = 132 px. View sizes are read here, so this runs from the
     * getMapAsync callback.
     */
    private fun GoogleMap.setupMapFragment(
        response: RoutePlaceDetailResponse,
    ) {
        val coords = LatLng(response.lat, response.lon)
        setPadding(
            binding.directions.width + dpToPx(16),
            binding.address.height + binding.nameAddress.height,
            dpToPx(16),
            binding.directions.height + dpToPx(12)
        )
        // A fixed, non-interactive preview at zoom 16; directions opens the real map app.
        uiSettings.setAllGesturesEnabled(false)
        addMarker(MarkerOptions().apply {
            position(coords)
        })
        moveCamera(CameraUpdateFactory.newLatLngZoom(coords, 16F))
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            fragmentToolbar.setup(this@RoutePlaceDetailActivity) {
                title = ""
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.back)
            }
            // success is nullable, so only an explicit true with a non-null response fills the
            // screen; anything else shows the error dialog.
            requestRoutePlaceDetail(placeId, moduleId) { success, errorMessage, response ->
                if (success == true && response != null) {
                    val mapView = supportFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment
                    mapView.getMapAsync {
                        it.setupMapFragment(response)
                    }
                    title.string = response.strTitle
                    subtitle.string = response.strSubTitle
                    htmlContent.setHtmlTextOrGone(response.strDesc)
                    // lineCount is only valid after the text has been laid out, hence the post.
                    // With 6 lines the text is clamped to 4 with an ellipsis and the toggle is
                    // shown; with 3 lines the toggle is hidden.
                    htmlContent.post {
                        if (htmlContent.lineCount > 4) {
                            htmlContent.maxLines = 4
                            htmlContent.ellipsize = TextUtils.TruncateAt.END
                            showMoreButton.visible()
                            showMoreButton.setOnClickListener {
                                // The collapsed or expanded state is taken from the button's own
                                // label; no separate flag is kept.
                                if (isHtmlCollapsed()) {
                                    expandHtml()
                                } else {
                                    collapseHtml()
                                }
                            }
                        } else {
                            showMoreButton.gone()
                        }
                    }
                    // Only the first image of the list is loaded; an empty list leaves placeImage
                    // untouched.
                    if (response.arrayImg.isNotEmpty()) {
                        response.arrayImg.first().strUrlImg.let {
                            Glide.with(this@RoutePlaceDetailActivity).load(it).into(placeImage)
                        }
                    }
                    // Landline numbers are recognised by their title; any other number is shown as mobile
                    response.arrayPhone.firstOrNull {
                        it.strTitle.lowercase(Locale.ROOT).containsAny("fijo", "fix", "telephone")
                    }?.let {
                        phoneIcon.visible()
                        phone.setText(it.strPhone)
                        phone.visible()
                        phone.setOnClickListenerWithThrottle {
                            SUtils.showDial(this@RoutePlaceDetailActivity, it.strPhone)
                        }
                    }
                    // Picks the first entry whose title does not match the landline words. Two
                    // entries such as "Teléfono fijo" and "Móvil" fill both rows, and a single
                    // entry fills only one of them.
                    response.arrayPhone.firstOrNull {
                        !it.strTitle.lowercase(Locale.ROOT)
                            .containsAny("fijo", "fix", "telephone")
                    }?.let {
                        mobileIcon.visible()
                        mobile.setText(it.strPhone)
                        mobile.visible()
                        mobile.setOnClickListenerWithThrottle {
                            SUtils.showDial(this@RoutePlaceDetailActivity, it.strPhone)
                        }
                    }
                    // The click handler reads the address back from the mail view. With
                    // ACTION_SENDTO and a mailto URI, only mail apps answer; when none is
                    // installed, startActivity throws and the error is only logged.
                    if (response.arrayMail.isNotEmpty()) {
                        mailIcon.visible()
                        mail.setText(response.arrayMail.first().strMail)
                        mail.visible()
                        mail.setOnClickListenerWithThrottle {
                            val intent = Intent(Intent.ACTION_SENDTO).apply {
                                data = Uri.parse("mailto:${mail.string}")
                            }
                            try {
                                startActivity(intent)
                            } catch (e: Exception) {
                                e.elog(javaClass.simpleName ?: "Unknown")
                            }
                        }
                    }
                    // Hands the URL and an empty title to WebViewActivity through the "url" and
                    // "title" extras.
                    if (response.strUrl.isNotEmpty()) {
                        moreInfoButton.onClick {
                            val intent = Intent(
                                this@RoutePlaceDetailActivity,
                                WebViewActivity::class.java
                            )
                                .apply { putExtra("url", response.strUrl);putExtra("title", "") }
                            startActivity(intent)
                        }
                        moreInfoButton.visible()
                    } else {
                        moreInfoButton.gone()
                    }
                    // Uses isNotBlank, so a whitespace-only video URL hides the button, unlike
                    // strUrl above, which only checks for empty.
                    if (response.strUrlVideo.isNotBlank()) {
                        videoButton.visible()
                        videoButton.setOnClickListenerWithThrottle {
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(response.strUrlVideo)
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            try {
                                startActivity(intent)
                            } catch (e: Exception) {
                                e.elog(javaClass.simpleName ?: "Unknown")
                            }
                        }
                    } else {
                        videoButton.gone()
                    }
                    if (response.strUrlAudio.isNotBlank()) {
                        audioButton.visible()
                        audioButton.setOnClickListenerWithThrottle {
                            openPlayer(response.strUrlAudio)
                        }
                    } else {
                        audioButton.gone()
                    }
                    // The navigation URI is limited to the Google Maps package. Without that app,
                    // startActivity throws and the error is logged, with no message to the user.
                    directions.onClick {
                        val uri: Uri =
                            "google.navigation:q=${response.lat},${response.lon}".toUri()
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.setPackage("com.google.android.apps.maps")
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.elog(javaClass.simpleName ?: "Unknown")
                        }
                    }
                    nameAddress.string = response.strTitle
                    // Two lines: the street first, then the postcode and city.
                    address.string =
                        "${response.strAddress}\n${response.strCP} ${response.strCity}"
                } else {
                    // The dialog is not cancelable, and OK finishes the activity, so a failed load
                    // never leaves an empty screen open.
                    dialog()
                        .setMessage(errorMessage)
                        .setCancelable(false)
                        .positive(android.R.string.ok) { finish() }.show()
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends the toolbar arrow through onBackPressed, so an open player is hidden first.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    //region MEDIA
    @SuppressLint("SetTextI18n")
    fun openPlayer(url: String) {
        // Taps while the card is open do nothing. After hidePlayer, a new tap builds a fresh
        // player.
        if (!playerOpen) {
            playerOpen = true
            // The spinner shows and the seek bar hides until the prepared listener swaps them.
            binding.bottomPlayerLoading.visible()
            binding.bottomPlayerProgress.gone()
            // The field is null here on a first open or after hidePlayer, so the label resets to
            // the placeholder.
            updateDuration()
            binding.bottomPlayerButton.setImageResource(R.drawable.play)
            // The icon shows pause while playing and play while paused. Resuming calls
            // updateDuration again, because the refresh loop stops itself whenever playback is not
            // running.
            binding.bottomPlayerButton.setOnClickListener {
                if (player?.isPlaying == true) {
                    binding.bottomPlayerButton.setImageResource(R.drawable.play)
                    player?.pause()
                } else {
                    binding.bottomPlayerButton.setImageResource(R.drawable.pause)
                    player?.start()
                    updateDuration()
                }
            }
            // The lambda that creates the player runs as the animation starts. The constraint
            // changes detach the card's top and pin its bottom to the parent's bottom, pushed down
            // by 16 dp (for example 48 px at density 3), which slides the card up into view.
            binding.rootConstraint.animateSetChanges(
                durationMs = 500,
                onStart = {
                    getPlayer(url)?.let { player ->
                        player.setOnCompletionListener {
                            // One final refresh; because playback has stopped, updateDuration does
                            // not reschedule itself.
                            updateDuration()
                        }
                        player.setOnPreparedListener {
                            // Ignores a prepare callback from a player that is no longer the
                            // current one in the field, so a replaced player cannot drive the UI.
                            if (it !== this@RoutePlaceDetailActivity.player) return@setOnPreparedListener
                            binding.bottomPlayerProgress.visible()
                            // The bar's range is the duration in milliseconds, so a seek bar value
                            // passes straight to seekTo. For example, a 180000 ms track makes the
                            // midpoint 90000.
                            binding.bottomPlayerProgress.max = it.duration
                            binding.bottomPlayerProgress.progress = 0
                            binding.bottomPlayerProgress.setListener { v ->
                                it.seekTo(v)
                                updateDuration()
                            }
                            binding.bottomPlayerLoading.gone()
                            binding.bottomPlayerButton.setImageResource(R.drawable.pause)
                            it.start()
                            updateDuration()
                        }
                        // Prepares asynchronously, which suits a remote URL; playback starts only
                        // in the prepared listener above.
                        player.prepareAsync()
                    }
                },
                onEnd = {
                    clear(
                        R.id.bottomPlayerCard,
                        ConstraintSet.TOP
                    )
                    connect(
                        R.id.bottomPlayerCard,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                    setTranslationY(R.id.bottomPlayerCard, dpToPx(16).toFloat())
                }
            )
        }
    }

    /**
     * Compares against the same string resource that collapseHtml writes.
     */
    private fun isHtmlCollapsed() =
        binding.showMoreButton.string == getString(R.string.location_more)

    private fun collapseHtml() {
        binding.showMoreButton.text = getString(R.string.location_more)
        binding.htmlContent.maxLines = 4
    }

    private fun expandHtml() {
        binding.showMoreButton.text = getString(R.string.location_less)
        // Integer.MAX_VALUE lifts the line limit so the full text shows.
        binding.htmlContent.maxLines = Integer.MAX_VALUE
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With the player open, back only closes the player; a second back leaves the screen.
        if (playerOpen) {
            hidePlayer()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Bound to the main looper, so the delayed updateDuration calls run on the UI thread and may
     * touch views.
     */
    private val playerHandler by lazy { Handler(mainLooper) }

    @SuppressLint("SetTextI18n")
    fun updateDuration() {
        if (player == null) {
            binding.bottomPlayerTime.string = "--:-- / --:--"
        } else {
            with(player!!) {
                val duration = duration
                val cd = currentPosition
                // Moves the seek bar to the current position, in the same millisecond units as its
                // max.
                binding.bottomPlayerProgress.progress = currentPosition
                binding.bottomPlayerTime.string = cd.fromMillisecondstoMinutesSeconds() + " / " + duration.fromMillisecondstoMinutesSeconds()
            }
        }
        // Removes pending callbacks first, so each call leaves at most one scheduled refresh.
        // Without this, every call from a click, a seek or the prepare step would start another
        // parallel 500 ms loop.
        playerHandler.removeCallbacksAndMessages(null)
        // Reschedules only while playing, so a pause or the end of the track stops the loop.
        if (player?.isPlaying == true) playerHandler.postDelayed({ updateDuration() }, 500)
    }

    private fun hidePlayer() {
        // Stops the refresh loop before the player is released and the field cleared.
        playerHandler.removeCallbacksAndMessages(null)
        setPlayer(null)
        playerOpen = false
        // The reverse move: the card's top is pinned to the parent's bottom, which places it below
        // the visible area.
        binding.rootConstraint.animateSetChanges(
            durationMs = 400,
            onEnd = {
                clear(
                    R.id.bottomPlayerCard,
                    ConstraintSet.BOTTOM
                )
                connect(
                    R.id.bottomPlayerCard,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
            }
        )
    }
    //endregion

    companion object {
        /**
         * These keys are shared by the launcher below and the lazy placeId and moduleId reads;
         * changing one side alone makes both ids read as 0.
         */
        private const val KEY_PLACE_ID = "placeId"
        private const val KEY_MODULE = "module"

        /**
         * The extension lets any Context open this screen. The two ids are all it needs, since the
         * screen loads the rest itself.
         */
        fun Context.openRoutePlaceDetailActivity(
            placeId: Int,
            moduleId: Int
        ) {
            startActivity(
                Intent(this, RoutePlaceDetailActivity::class.java).apply {
                    putExtra(KEY_PLACE_ID, placeId)
                    putExtra(KEY_MODULE, moduleId)
                }
            )
        }
    }
}

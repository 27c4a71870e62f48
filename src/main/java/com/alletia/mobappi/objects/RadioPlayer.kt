/*
 * Plays one radio stream through a single lazily created MediaPlayer and mirrors its state in a
 * notification. Callers use only the companion, which forwards playback calls to one hidden
 * instance, so the player, volume and the single registered listener are shared across the app.
 * Each start and each pause that keeps the notification reposts it, and its play button sends a
 * start or stop intent to RadioService, which calls back into start and stop here. If the player
 * cannot be created, start does nothing and isWorking stays false.
 */
package com.alletia.mobappi.objects

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.RadioActivity
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.elog

class RadioPlayer {
    companion object {

        private const val NOTIFICATION_CHANNEL = "radio"
        private const val NOTIFICATION_TAG = "radio"
        private const val NOTIFICATION_ID = 61561

        /**
         * The single shared player object, built the first time a companion member needs it.
         */
        private val instance by lazy { RadioPlayer() }

        /**
         * The radio stream and the station's name, which the mobappi.radioUrl and mobappi.radioTitle
         * settings give. No radio is offered while the stream is blank.
         */
        val streamUrl: String get() = System.getProperty("mobappi.radioUrl", "")
        val title: String get() = System.getProperty("mobappi.radioTitle", "")


        /**
         * Uses the same tag and id that showNotification posts under, so only the radio
         * notification is cancelled.
         */
        fun removeNotification() {
            instance.run { notificationManager.cancel(NOTIFICATION_TAG, NOTIFICATION_ID) }
        }


        fun start() {
            instance.start()
        }

        fun stop() {
            instance.stop()
        }


        /**
         * Reads and writes the instance's percentage; setting it goes through setVolume, which
         * also creates the player if it does not exist yet.
         */
        var volume: Int
            get() = instance.volume.toInt()
            set(value) = instance.run { setVolume(value) }


        /**
         * Reading this creates the player if needed, because player is lazy.
         */
        val isPlaying: Boolean
            get() = instance.player?.isPlaying ?: false

        /**
         * False only when MediaPlayer.create returned null.
         */
        val isWorking: Boolean
            get() = instance.player != null


        /**
         * Returns the new state: pausing here also removes the notification and gives false;
         * starting gives whether a player exists.
         */
        fun toggle() = if (isPlaying) { instance.stop(true); false } else { instance.start(); isWorking }


        /**
         * Only one listener is kept; a new one replaces the old and is called at once with the
         * current state so it starts in sync.
         */
        fun registerListener(newListener: (isPlaying: Boolean) -> Unit) {
            instance.listener = newListener
            newListener(instance.player?.isPlaying ?: false)
        }

        fun unregisterListener() { instance.listener = null }


    }



    private var listener: ((Boolean) -> Unit)? = null


    /**
     * Percentage of full volume; each use divides it by 100 to get MediaPlayer's gain.
     */
    private var volume = 100f

    /**
     * Storing first means that if this access creates the lazy player, it already starts at the
     * new volume; for example 50 gives 0.5 on both channels.
     */
    fun setVolume(vol: Int) {
        volume = vol.toFloat()
        player?.setVolume(volume / 100f, volume / 100f)
    }


    // PLAYER

    private val player: MediaPlayer? by lazy {
        // MediaPlayer.create returns null on failure, and lazy keeps that null, so a failed stream
        // is not retried while the instance lives.
        MediaPlayer.create(MobappiApplication.app, Uri.parse(streamUrl)).apply { this?.setVolume(volume / 100f, volume / 100f) }
    }


    private fun start() {
        try {
            // Without a player, nothing is shown and the listener is not told.
            val p = player ?: return
            p.start()
            // Posted after start so createNotification sees isPlaying true and shows the pause
            // icon and the ongoing flag.
            showNotification()
            listener?.invoke(true)
        } catch (e: Exception) { elog(e, "RadioPlayer") }
    }


    /**
     * Only toggle passes true; RadioService uses the default, which leaves a paused notification
     * whose play button can resume playback.
     */
    private fun stop(hideNotification: Boolean = false) {
        try {
            // pause rather than stop keeps the prepared player, so a later start resumes it.
            player?.pause()
            if (hideNotification) notificationManager.cancel(NOTIFICATION_TAG, NOTIFICATION_ID)
            else showNotification()
            listener?.invoke(false)
        } catch (e: Exception) { elog(e, "RadioPlayer") }
    }


    // NOTIFICATION

    private val notificationManager by lazy { NotificationManagerCompat.from(MobappiApplication.app).apply {
            // Channels exist only from API 26; the check creates the channel once, named after the
            // station title at that moment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getNotificationChannel(NOTIFICATION_CHANNEL) == null) {
                    dlog("Creating notification channel: $NOTIFICATION_CHANNEL", "RadioPlayer")
                    val nChannel = NotificationChannel(NOTIFICATION_CHANNEL, title, NotificationManager.IMPORTANCE_LOW)
                    nChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    createNotificationChannel(nChannel)
                }
            }
        }
    }


    /**
     * Notification with channel NOTIFICATION_CHANNEL and tag NOTIFICATION_TAG is shown.
     */
    private fun showNotification() {
        notificationManager.notify(NOTIFICATION_TAG, NOTIFICATION_ID, createNotification())
    }


    private fun createNotification(): Notification {
        // Before API 26 the builder takes no channel.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationCompat.Builder(MobappiApplication.app, NOTIFICATION_CHANNEL) else NotificationCompat.Builder(MobappiApplication.app)

        val pendingIntentOpenActivity = PendingIntent.getActivity(MobappiApplication.app, 0, Intent(MobappiApplication.app, RadioActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(pendingIntentOpenActivity)

        // The button's action follows the current state: ACTION_STOP while playing, otherwise
        // ACTION_START. Both use request code 0 but differ by action, so they are separate
        // PendingIntents.
        val pendingIntentPlayStop = if (player?.isPlaying == true) PendingIntent.getService(MobappiApplication.app, 0, Intent(MobappiApplication.app, RadioService::class.java).setAction(com.alletia.mobappi.objects.RadioService.ACTION_STOP), PendingIntent.FLAG_IMMUTABLE)
                                    else PendingIntent.getService(MobappiApplication.app, 0, Intent(MobappiApplication.app, RadioService::class.java).setAction(com.alletia.mobappi.objects.RadioService.ACTION_START), PendingIntent.FLAG_IMMUTABLE)

        val content = RemoteViews(MobappiApplication.app.packageName, R.layout.notification_radio).apply {
            setTextViewText(R.id.title, title)
            setTextViewText(R.id.subtitle, "")
            setImageViewResource(R.id.play, if (player?.isPlaying == true) R.drawable.radio_pause else R.drawable.radio_play)
            setOnClickPendingIntent(R.id.play, pendingIntentPlayStop)
        }

        builder.apply {
            setContentTitle(title)
            setContentText("")
            setCustomContentView(content)
            setSmallIcon(R.drawable.ic_notification)
            setLargeIcon(BitmapFactory.decodeResource(MobappiApplication.app.resources, R.drawable.radio_logo))
            setWhen(System.currentTimeMillis())
            setAutoCancel(false)
            // Ongoing only while playing, so a paused notification can be swiped away.
            setOngoing(player?.isPlaying ?: false)
            // Every start and stop reposts under the same id; this updates the icon without
            // alerting again.
            setOnlyAlertOnce(true)
        }

        return builder.build()
    }


}

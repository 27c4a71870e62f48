/*
 * Receives the notification's start and stop intents on a worker thread and forwards them to
 * RadioPlayer; a null intent or any other action is ignored.
 */
package com.alletia.mobappi.objects

import android.app.IntentService
import android.content.Intent

class RadioService : IntentService(RadioService::class.java.simpleName) {
    companion object {
        const val ACTION_START = "com.alletia.stoppodroid.classes.action.START"
        const val ACTION_STOP = "com.alletia.stoppodroid.classes.action.STOP"
    }

    override fun onHandleIntent(intent: Intent?) {
        when (intent?.action) {
            ACTION_STOP -> handleActionStop()
            ACTION_START -> handleActionStart()
        }
    }


    private fun handleActionStart() {
        RadioPlayer.start()
    }

    private fun handleActionStop() {
        RadioPlayer.stop()
    }
}

package com.alletia.mobappi.datamanager

import androidx.lifecycle.LiveData
import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchNotification

/**
 * Gets the stored notifications as LiveData, on the main thread, so the caller can observe them.
 */
interface NotificationsLiveListener {
    fun onReceived(notifications: LiveData<List<AirlaunchNotification>>)
}

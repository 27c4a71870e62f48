package com.alletia.mobappi.datamanager

/**
 * Gets the number of unread push notifications, on the main thread.
 */
interface CountListener {
    fun onSuccess(count: Int)
}

/*
 * Wraps a response's notification list; array gives arrayNotification, or a new empty ArrayList
 * when it is null, so callers never get null.
 */
package com.alletia.mobappi.datamanager.responses.airlaunch

import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchNotification
import com.alletia.tools.BaseResponse

class NewNotificationResponse : BaseResponse() {

    private var arrayNotification: List<AirlaunchNotification>? = null

    val array: List<AirlaunchNotification>
        get() {
            return arrayNotification ?: ArrayList()
        }

}

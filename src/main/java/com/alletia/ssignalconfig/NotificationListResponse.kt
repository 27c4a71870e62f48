package com.alletia.ssignalconfig

import com.alletia.ssignalconfig.model.AirlaunchNotification
import com.alletia.tools.BaseResponse

/**
 * The notifications sent since the request's date, read from "arrayNotification"; null when the
 * server sends none.
 */
class NotificationListResponse : BaseResponse() {

    private var arrayNotification: List<AirlaunchNotification>? = null

    val array: List<AirlaunchNotification>?
        get() = arrayNotification
}

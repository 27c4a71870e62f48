/*
 * Exposes the private total as a read-only count, zero unless set.
 */
package com.alletia.mobappi.datamanager.responses.airlaunch

import com.alletia.tools.BaseResponse

open class CountResponse : BaseResponse() {

    private var total: Int = 0

    val count: Int
        get() = total

}

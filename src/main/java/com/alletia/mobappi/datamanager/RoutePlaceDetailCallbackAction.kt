/*
 * Deferred callback that passes a route place detail reply to its listener together with the ok
 * flag and message read from it.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.RoutePlaceDetailResponse
import com.alletia.tools.getSafeIsOk

internal class RoutePlaceDetailCallbackAction(
    private val callback: (ok: Boolean, message: String, response: RoutePlaceDetailResponse) -> Unit,
    private val response: RoutePlaceDetailResponse
) : () -> Unit {

    override fun invoke() {
        // The response is non-null here, so the raw object is always forwarded as the third
        // argument.
        callback(response.getSafeIsOk(), response.getSafeMessage(), response)
    }
}

/*
 * Defers passing a place detail to the listener; the error flag negates getSafeIsOk, which here
 * receives a response that may be null.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.PlaceDetailResponse
import com.alletia.tools.getSafeIsOk

internal class PlaceDetailCallback(private val listener: ((error: Boolean, errorDescription: String, detail: PlaceDetailResponse?) -> Unit), private val response: PlaceDetailResponse?) :
    () -> Unit {
    override fun invoke() {
        listener(response.getSafeIsOk().not(), response.getSafeMessage(), response)
    }

}

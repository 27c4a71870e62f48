/*
 * Defers passing a places config to the listener; a null or not-ok response sets the error flag,
 * with default error text as the fallback message.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.PlacesConfigResponse

internal class PlacesConfigCallback(private val listener: ((error: Boolean, errorDescription: String, config: PlacesConfigResponse?) -> Unit), private val response: PlacesConfigResponse?) :
    () -> Unit {
    override fun invoke() {
        listener(response?.isOk() != true, response?.getSafeMessage() ?: getDefaultError(), response)
    }

}

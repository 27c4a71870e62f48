/*
 * Turns a places list response into a deferred listener call; a null or not-ok response sets the
 * error flag, with default error text and an empty list as fallbacks.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.PlaceListItem
import com.alletia.mobappi.datamanager.responses.PlacesListResponse

internal class PlacesListCallback(private val listener: ((error: Boolean, errorDescription: String, array: List<PlaceListItem>) -> Unit), private val response: PlacesListResponse?) :
    () -> Unit {
    override fun invoke() {
        listener(response?.isOk() != true, response?.getSafeMessage() ?: getDefaultError(), response?.array ?: listOf())
    }

}

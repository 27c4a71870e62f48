/*
 * Turns a places-category response into a deferred listener call; a null or not-ok response sets
 * the error flag, falling back to default error text and an empty list.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.PlacesCategory
import com.alletia.mobappi.datamanager.responses.PlacesCategoryListResponse

internal class PlacesCategoriesCallback(private val listener: ((error: Boolean, errorDescription: String, array: List<PlacesCategory>) -> Unit), private val response: PlacesCategoryListResponse?) :
    () -> Unit {
    override fun invoke() {
        listener(response?.isOk() != true, response?.getSafeMessage() ?: getDefaultError(), response?.array ?: listOf())
    }

}

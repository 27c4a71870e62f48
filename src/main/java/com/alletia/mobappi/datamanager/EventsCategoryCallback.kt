/*
 * Turns a Retrofit event-category response into a deferred listener call; a null response or body,
 * or a not-ok body, sets the error flag, with default error text and an empty list as fallbacks.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.EventsCategory
import com.alletia.mobappi.datamanager.responses.EventsCategoryResponse
import retrofit2.Response

internal class EventsCategoryCallback(private val listener: ((error: Boolean, errorDescription: String, array: List<EventsCategory>) -> Unit), private val response: Response<EventsCategoryResponse>?) :
    () -> Unit {
    override fun invoke() {
        listener(response?.body()?.isOk() != true, response?.body()?.getSafeMessage() ?: getDefaultError(), response?.body()?.array ?: listOf())
    }

}

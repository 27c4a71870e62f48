/*
 * Deferred callback that delivers route categories from a reply that may be null. Each invocation
 * calls the listener once with the status, the message and the category list.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.RouteCategory
import com.alletia.mobappi.datamanager.responses.RoutesCategoriesListResponse
import com.alletia.tools.getSafeIsOk

internal class RoutesCategoriesListCallbackAction(
    private val callback: (ok: Boolean, message: String, categories: List<RouteCategory>) -> Unit,
    private val response: RoutesCategoriesListResponse?
) : () -> Unit {

    override fun invoke() {
        // With a null response the listener gets getSafeIsOk(null), defaultError and an empty
        // list, so it never receives a null list.
        callback(
            response.getSafeIsOk(),
            response?.getSafeMessage() ?: defaultError,
            response?.array ?: emptyList()
        )
    }
}

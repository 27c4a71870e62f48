/*
 * Deferred callback that hands a route places reply to its listener as a status, a message and a
 * list of RoutePlace.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.RoutePlace
import com.alletia.mobappi.datamanager.responses.RoutesPlacesListResponse
import com.alletia.tools.getSafeIsOk

internal class RoutesPlacesCallbackAction(
    private val callback: (ok: Boolean, message: String, categories: List<RoutePlace>) -> Unit,
    private val response: RoutesPlacesListResponse?
) : () -> Unit {

	override fun invoke() {
		// A missing response or array is replaced by an empty list, so the listener always gets a
		// non-null list even when the reply is absent.
		callback(
            response.getSafeIsOk(),
            response.getSafeMessage(),
            response?.array ?: emptyList()
        )
	}
}

/*
 * Deferred callback that hands a routes list reply to its listener as a status, a message and a
 * list of Route.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.Route
import com.alletia.mobappi.datamanager.responses.RoutesListResponse
import com.alletia.tools.getSafeIsOk

internal class RoutesListCallbackAction(
    private val callback: (ok: Boolean, message: String, placemarks: List<Route>) -> Unit,
    private val response: RoutesListResponse?
) : () -> Unit {

    override fun invoke() {
        // A null response or a null array becomes an empty list. The message comes from
        // getSafeMessage called on the nullable response, with no defaultError fallback.
        callback(
            response.getSafeIsOk(),
            response.getSafeMessage(),
            response?.array ?: emptyList()
        )
    }
}

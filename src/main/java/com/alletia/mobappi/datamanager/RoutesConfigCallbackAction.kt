/*
 * Deferred callback that forwards a routes configuration reply, which may be null, along with its
 * status and message.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.RoutesConfigResponse
import com.alletia.tools.getSafeIsOk

internal class RoutesConfigCallbackAction(
    private val callback: (ok: Boolean, message: String, response: RoutesConfigResponse?) -> Unit,
    private val response: RoutesConfigResponse?
) : () -> Unit {

	override fun invoke() {
		// A null response falls back to defaultError for the message and is itself passed on as
		// null.
		callback(response.getSafeIsOk(), response?.getSafeMessage() ?: defaultError, response)
	}
}

/*
 * Deferred callback that reports a registration attempt to its listener as the ok flag and message
 * of its UserRegisterResponse.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.UserRegisterResponse
import com.alletia.tools.getSafeIsOk

internal class UserRegisterReadyAction(
    private val onReady: (ok: Boolean, message: String) -> Unit,
    private val response: UserRegisterResponse
) : () -> Unit {

	override fun invoke() {
		// The response is non-null, so both values are read straight from it.
		onReady(response.getSafeIsOk(), response.getSafeMessage())
	}
}

/*
 * Deferred callback that reports a login attempt to its listener as the ok flag and message from
 * its UserPasswordResponse.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.UserPasswordResponse
import com.alletia.tools.getSafeIsOk

internal class UserLoginReadyAction(
    private val onReady: (ok: Boolean, message: String) -> Unit,
    private val response: UserPasswordResponse
) : () -> Unit {

	override fun invoke() {
		// The reply is non-null, so both values are read straight from it.
		onReady(response.getSafeIsOk(), response.getSafeMessage())
	}
}

/*
 * Deferred callback that reports a profile update to its listener as the ok flag and message of a
 * UserRegisterResponse.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.UserRegisterResponse
import com.alletia.tools.getSafeIsOk

internal class UserProfileUpdateReadyAction(
    private val onReady: (ok: Boolean, message: String) -> Unit,
    private val result: UserRegisterResponse
) : () -> Unit {

	override fun invoke() {
		// The result is non-null, so no fallback values are needed.
		onReady(result.getSafeIsOk(), result.getSafeMessage())
	}
}

/*
 * Deferred callback that reports a password update BaseResponse to its listener as an ok flag and
 * a message.
 */
package com.alletia.mobappi.datamanager

import com.alletia.tools.BaseResponse
import com.alletia.tools.getSafeIsOk

internal class UserUpdatePasswordReadyAction(
    private val onReady: (ok: Boolean, message: String) -> Unit,
    private val result: BaseResponse
) : () -> Unit {

	override fun invoke() {
		onReady(result.getSafeIsOk(), result.getSafeMessage())
	}
}

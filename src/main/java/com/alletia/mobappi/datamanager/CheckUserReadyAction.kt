/*
 * Deferred callback that reports a check-user result to its listener each time it is invoked, as
 * user id, ok flag and message.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.CheckUserResponse
import com.alletia.tools.getSafeIsOk

internal class CheckUserReadyAction(
    private val onReady: (Int, ok: Boolean, message: String) -> Unit,
    private val response: CheckUserResponse?
) : () -> Unit {

    override fun invoke() {
        // A null response gives user id 0, while getSafeIsOk and getSafeMessage take the nullable
        // response directly.
        onReady(response?.idUser ?: 0, response.getSafeIsOk(), response.getSafeMessage())
    }
}

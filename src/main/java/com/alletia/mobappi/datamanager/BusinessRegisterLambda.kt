/*
 * Deferred callback: when invoked, passes the register response's status and message to onReady,
 * both read at call time.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.BusinessRegisterResponse
import com.alletia.tools.safeIsOk

internal class BusinessRegisterLambda(
    private val onReady: (Boolean, String) -> Unit,
    private val response: BusinessRegisterResponse
) : () -> Unit {

    override fun invoke() {
        onReady(response.safeIsOk, response.safeMessage)
    }
}

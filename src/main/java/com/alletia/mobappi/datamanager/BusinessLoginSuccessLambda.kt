/*
 * Deferred callback: invoke reads the login response's status and message at call time and passes
 * both to onReady.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.BusinessLoginResponse
import com.alletia.tools.safeIsOk

internal class BusinessLoginSuccessLambda(
    private val onReady: (Boolean, String) -> Unit,
    private val response: BusinessLoginResponse
) : () -> Unit {

    override fun invoke() {
        onReady(response.safeIsOk, response.safeMessage)
    }
}

/*
 * Deferred callback reporting failure: invoke always passes false with the response's message,
 * whatever status the response itself carries.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.BusinessLoginResponse

/** @see BusinessLoginSuccessLambda */
internal class BusinessLoginFailureLambda(
    private val onReady: (Boolean, String) -> Unit,
    private val response: BusinessLoginResponse
) : () -> Unit {

    override fun invoke() {
        onReady(false, response.safeMessage)
    }
}

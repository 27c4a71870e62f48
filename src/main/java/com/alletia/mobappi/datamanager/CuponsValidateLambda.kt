/*
 * Deferred callback: invoke reads the validation response's status and message at call time and
 * hands both to onReady.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.CuponsValidateResponse
import com.alletia.tools.safeIsOk

internal class CuponsValidateLambda(
    private val onReady: (Boolean, String) -> Unit,
    private val response: CuponsValidateResponse
) : () -> Unit {

    override fun invoke() {
        onReady(response.safeIsOk, response.safeMessage)
    }
}

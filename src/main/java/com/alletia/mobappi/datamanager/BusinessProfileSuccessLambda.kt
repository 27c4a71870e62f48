/*
 * Deferred callback: on invoke, forwards the profile response's status and message to onReady,
 * read at that moment.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.BusinessProfileResponse
import com.alletia.tools.safeIsOk

internal class BusinessProfileSuccessLambda(
    private val onReady: (Boolean, String) -> Unit,
    private val response: BusinessProfileResponse
) : () -> Unit {

    override fun invoke() {
        onReady(response.safeIsOk, response.safeMessage)
    }
}

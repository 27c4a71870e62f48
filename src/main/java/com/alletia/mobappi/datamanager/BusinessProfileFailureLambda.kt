/*
 * Deferred failure callback: invoke always reports false, paired with the profile response's
 * message, ignoring the response's own status.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.BusinessProfileResponse

/** @see BusinessProfileSuccessLambda */
internal class BusinessProfileFailureLambda(
    private val onReady: (Boolean, String) -> Unit,
    private val response: BusinessProfileResponse
) : () -> Unit {

    override fun invoke() {
        onReady(false, response.safeMessage)
    }
}

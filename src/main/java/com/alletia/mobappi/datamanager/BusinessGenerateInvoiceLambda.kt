/*
 * Holds a BaseResponse and reports its status and message to onReady only when this function
 * object is invoked.
 */
package com.alletia.mobappi.datamanager

import com.alletia.tools.BaseResponse
import com.alletia.tools.safeIsOk

internal class BusinessGenerateInvoiceLambda(
    private val onReady: (Boolean, String) -> Unit,
    private val response: BaseResponse
) : () -> Unit {

    override fun invoke() {
        onReady(response.safeIsOk, response.safeMessage)
    }
}

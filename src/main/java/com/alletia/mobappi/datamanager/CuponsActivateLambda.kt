package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.CuponsActivateResponse
import com.alletia.tools.safeIsOk

/**
 * Reports the activation result together with the activated coupon's
 * barcode, or null when the response carries no coupon.
 */
internal class CuponsActivateLambda(
    private val onReady: (Boolean, String, String?) -> Unit,
    private val response: CuponsActivateResponse
) : () -> Unit {

    /**
     * All three values come from the response at call time, not construction.
     */
    override fun invoke() {
        val ok = response.safeIsOk
        val message = response.safeMessage
        // Passed regardless of ok, so a failed reply may still carry a barcode.
        val barcode = response.coupon?.strBarcode
        onReady(ok, message, barcode)
    }
}

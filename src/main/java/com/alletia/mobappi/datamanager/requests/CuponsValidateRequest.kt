package com.alletia.mobappi.datamanager.requests

/**
 * The scanned coupon barcode, validated on behalf of the business logged in with strTradeToken.
 */
data class CuponsValidateRequest(
    val strBarcode: String,
    val strTradeToken: String
) : BaseRequest()

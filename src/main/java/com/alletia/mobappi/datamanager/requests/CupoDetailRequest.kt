/*
 * Carries a mutable barcode string beside the inherited base fields.
 */
package com.alletia.mobappi.datamanager.requests

data class CupoDetailRequest(var strBarcode: String) : BaseRequest()

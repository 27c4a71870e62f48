package com.alletia.mobappi.datamanager.requests

/**
 * The invoice number typed by the business (stored as Invoice.strNumSerie) and its trade token.
 */
data class BusinessGenerateInvoiceRequest(
    val strNumSerie: String,
    val strTradeToken: String
) : BaseRequest()

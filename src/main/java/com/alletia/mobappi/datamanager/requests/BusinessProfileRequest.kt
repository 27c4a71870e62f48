/*
 * Carries only a trade token beside the inherited fields, without idSection.
 */
package com.alletia.mobappi.datamanager.requests

data class BusinessProfileRequest(val strTradeToken: String) : BaseRequest()

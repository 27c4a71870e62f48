/*
 * Holds a trade token and trade details, and exposes the business and coupons derived from that
 * trade.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.BusinessCoupon
import com.alletia.mobappi.datamanager.model.CompleteBusiness
import com.alletia.mobappi.datamanager.model.WSCompleteBusiness
import com.alletia.tools.BaseResponse

data class BusinessLoginResponse(var strTradeToken: String?, var trade: WSCompleteBusiness?) : BaseResponse() {
    fun getCompleteBusiness(): CompleteBusiness? = trade?.getCompleteBusiness()
    /**
     * With no trade this yields an empty list rather than null.
     */
    fun getCoupons(): List<BusinessCoupon> = trade?.getCoupons() ?: emptyList()
}

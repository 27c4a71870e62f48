/*
 * Pairs a nullable trade token with a nullable Coupon on top of BaseResponse.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.Coupon
import com.alletia.tools.BaseResponse

data class CuponsActivateResponse(var strTradeToken: String?, var coupon: Coupon?) : BaseResponse()

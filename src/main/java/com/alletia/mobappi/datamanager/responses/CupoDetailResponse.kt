/*
 * Wraps a single nullable Coupon object on top of BaseResponse.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.Coupon
import com.alletia.tools.BaseResponse

data class CupoDetailResponse(var coupon: Coupon?) : BaseResponse()

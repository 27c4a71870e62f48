/*
 * Wraps a nullable trade token on top of BaseResponse.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.tools.BaseResponse

data class BusinessRegisterResponse(var strTradeToken: String?): BaseResponse()

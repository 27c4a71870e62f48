/*
 * Wraps only a nullable trade token on top of BaseResponse.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.tools.BaseResponse

data class CuponsValidateResponse(var strTradeToken: String?): BaseResponse()

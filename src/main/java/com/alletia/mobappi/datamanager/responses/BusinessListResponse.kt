/*
 * Wraps a reassignable list of Business entries in a BaseResponse.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.Business
import com.alletia.tools.BaseResponse

data class BusinessListResponse(var arrayTrades: List<Business>) : BaseResponse()

/*
 * Wraps a list of AboutUsItem entries in a BaseResponse.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.AboutUsItem
import com.alletia.tools.BaseResponse

data class AboutInfoResponse(val array: List<AboutUsItem>) : BaseResponse()

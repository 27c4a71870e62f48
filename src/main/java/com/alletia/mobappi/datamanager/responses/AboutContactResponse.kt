/*
 * Wraps a list of AboutContactItem entries in a BaseResponse result type.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.AboutContactItem
import com.alletia.tools.BaseResponse

data class AboutContactResponse(val array: List<AboutContactItem>) : BaseResponse()

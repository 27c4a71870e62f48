/*
 * Carries a total count and a mutable list of route categories.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.RouteCategory
import com.alletia.tools.BaseResponse

data class RoutesCategoriesListResponse(val total: Int, val array: MutableList<RouteCategory>): BaseResponse()

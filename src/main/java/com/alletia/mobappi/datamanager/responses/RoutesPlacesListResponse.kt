/*
 * Holds a RoutePlace list plus a total that nothing here checks against the list's size.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.RoutePlace
import com.alletia.tools.BaseResponse

data class RoutesPlacesListResponse(
    val total: Int,
    val array : List<RoutePlace>
): BaseResponse()

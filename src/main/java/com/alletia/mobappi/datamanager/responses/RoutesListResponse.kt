/*
 * Holds a Route list plus a total that nothing here checks against the list's size.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.Route
import com.alletia.tools.BaseResponse

data class RoutesListResponse(
        val total: Int,
        val array : List<Route>
):BaseResponse()

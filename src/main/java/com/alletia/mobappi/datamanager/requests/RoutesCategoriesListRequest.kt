/*
 * Paged request by catid that takes page before offset, unlike RoutesListRequest.
 */
package com.alletia.mobappi.datamanager.requests

open class RoutesCategoriesListRequest(
    val catid: Int,
    val page: Int,
    val offset: Int,
    idSection: Int
) : BaseRequest(idSection)

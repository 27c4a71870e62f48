/*
 * Paged list request by catid, taking offset before page, the same order as RoutesListRequest.
 */
package com.alletia.mobappi.datamanager.requests

open class NewsNewsListRequest(
    val catid: Int,
    val offset: Int,
    val page: Int,
    idSection: Int
) : BaseRequest(idSection)

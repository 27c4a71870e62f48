/*
 * Paged request by catid that takes offset before page, like NewsNewsListRequest.
 */
package com.alletia.mobappi.datamanager.requests

open class RoutesListRequest(
    val catid: Int,
    val offset: Int,
    val page: Int,
    idSection: Int
) : BaseRequest(idSection)

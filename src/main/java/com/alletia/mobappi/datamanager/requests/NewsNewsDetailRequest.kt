/*
 * Request carrying the news item id nid, passing idSection to BaseRequest.
 */
package com.alletia.mobappi.datamanager.requests

open class NewsNewsDetailRequest (
    val nid: Int,
    idSection: Int
) : BaseRequest(idSection)

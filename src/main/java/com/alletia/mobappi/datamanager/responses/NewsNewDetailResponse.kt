/*
 * Open response with a news item's int id plus its string content, date, title and URLs.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.tools.BaseResponse

open class NewsNewDetailResponse(
        val id: Int,
        val strContent: String,
        val strDate: String,
        val strTitle: String,
        val strUrl: String,
        val strUrlRssComments: String) : BaseResponse()

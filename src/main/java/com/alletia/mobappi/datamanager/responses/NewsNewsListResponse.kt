/*
 * Open response holding a list of NewsNew items and a total field.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.NewsNew
import com.alletia.tools.BaseResponse

open class NewsNewsListResponse(
        val total: Int,
        val array: List<NewsNew>) : BaseResponse()

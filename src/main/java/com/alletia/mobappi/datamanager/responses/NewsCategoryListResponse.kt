/*
 * Response listing news categories, with a separate total field.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.NewsCategory
import com.alletia.tools.BaseResponse

data class NewsCategoryListResponse(
        val total: Int,
        val array: List<NewsCategory>) : BaseResponse()

package com.alletia.ssignalconfig

import com.alletia.tools.BaseResponse

/**
 * The push server's categories; every field may be missing from the reply.
 */
class CategoryListResponse : BaseResponse() {

    val categories: List<Category>? = null

    class Category(
        val id: String?,
        val category: String?,
        val selected: Boolean?
    )
}

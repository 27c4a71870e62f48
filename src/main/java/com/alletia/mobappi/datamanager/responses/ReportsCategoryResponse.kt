/*
 * Wraps the report categories of a response in one read-only list.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.ReportCategory
import com.alletia.tools.BaseResponse

data class ReportsCategoryResponse(val array: List<ReportCategory>): BaseResponse()

/*
 * Carries one flag telling whether report categories are available.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.tools.BaseResponse

data class ReportsConfigResponse(val hasCategories: Boolean): BaseResponse()

/*
 * Wraps a nullable list of Campaign items on top of BaseResponse.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.Campaign
import com.alletia.tools.BaseResponse

data class CuponsCategoriesResponse(var arrayCampaigns: List<Campaign>?) : BaseResponse()

/*
 * Response wrapping the list of PlacesCategory entries; it has no total field.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.PlacesCategory
import com.alletia.tools.BaseResponse

data class PlacesCategoryListResponse(
        val array: List<PlacesCategory>) : BaseResponse()

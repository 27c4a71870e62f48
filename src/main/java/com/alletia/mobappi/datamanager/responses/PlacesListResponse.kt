/*
 * Wraps the place list items of a response in one mutable list.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.PlaceListItem
import com.alletia.tools.BaseResponse

data class PlacesListResponse(val array: MutableList<PlaceListItem>): BaseResponse()

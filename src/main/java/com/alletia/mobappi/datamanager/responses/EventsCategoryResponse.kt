/*
 * Wraps a non-null list of EventsCategory items on top of BaseResponse.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.EventsCategory
import com.alletia.tools.BaseResponse

data class EventsCategoryResponse(val array: List<EventsCategory>) : BaseResponse()

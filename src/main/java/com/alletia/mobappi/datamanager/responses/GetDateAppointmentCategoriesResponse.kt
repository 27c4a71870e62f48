/*
 * Pairs an integer total with a non-null list of AppointmentCategory items, extending
 * BaseResponse.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.AppointmentCategory
import com.alletia.tools.BaseResponse

data class GetDateAppointmentCategoriesResponse(val total: Int, val array: List<AppointmentCategory>): BaseResponse()

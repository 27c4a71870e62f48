/*
 * Pairs an integer total with a non-null list of Appointment items, extending BaseResponse.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.Appointment
import com.alletia.tools.BaseResponse

data class GetDateAppointmentListResponse(val total: Int, val arrayDates: List<Appointment>): BaseResponse()

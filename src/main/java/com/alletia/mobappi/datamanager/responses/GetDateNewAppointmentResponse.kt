/*
 * Response holding an int id together with an Appointment value.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.Appointment
import com.alletia.tools.BaseResponse

data class GetDateNewAppointmentResponse(
        val id: Int,
        val date: Appointment): BaseResponse()

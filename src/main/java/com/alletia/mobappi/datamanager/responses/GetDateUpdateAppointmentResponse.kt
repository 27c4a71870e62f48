/*
 * Response holding a date id and an integer status code.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.tools.BaseResponse

data class GetDateUpdateAppointmentResponse(
        val idDate: Int,
        val status: Int): BaseResponse()

/*
 * Adds an integer status; idDate and idSection go up through GetDateWithAppointmentRequest to
 * BaseRequest.
 */
package com.alletia.mobappi.datamanager.requests

open class GetDateUpdateAppointmentRequest(
    val status: Int,
    idDate: Int,
    idSection: Int
) : GetDateWithAppointmentRequest(idDate, idSection)

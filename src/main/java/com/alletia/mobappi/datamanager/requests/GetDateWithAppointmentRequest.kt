/*
 * Request keyed by idDate; it is open, and GetDateUpdateAppointmentRequest extends it.
 */
package com.alletia.mobappi.datamanager.requests

open class GetDateWithAppointmentRequest(
    val idDate: Int,
    idSection: Int
) : BaseRequest(idSection)

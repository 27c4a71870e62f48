/*
 * Request keyed by idUser; it is open, and GetDateNewAppointmentRequest extends it.
 */
package com.alletia.mobappi.datamanager.requests

open class GetDateWithUserRequest(
    val idUser: Int,
    idSection: Int
) : BaseRequest(idSection)

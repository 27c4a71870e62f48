/*
 * Adds idCat, strDate and strDesc to a user request; idUser and idSection go up to
 * GetDateWithUserRequest.
 */
package com.alletia.mobappi.datamanager.requests

open class GetDateNewAppointmentRequest(
        val idCat: Int,
        val strDate: String,
        val strDesc: String,
        idUser: Int,
        idSection: Int
) : GetDateWithUserRequest(idUser, idSection)

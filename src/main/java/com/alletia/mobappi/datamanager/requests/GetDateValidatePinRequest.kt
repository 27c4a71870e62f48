/*
 * Request pairing idUser with the strPin string, passing idSection to BaseRequest.
 */
package com.alletia.mobappi.datamanager.requests

open class GetDateValidatePinRequest(
    val idUser: Int,
    val strPin: String,
    idSection: Int
) : BaseRequest(idSection)

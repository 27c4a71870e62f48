/*
 * Data class request pairing idUser with the strPwd string, built with BaseRequest's no-argument
 * constructor.
 */
package com.alletia.mobappi.datamanager.requests

data class UserPasswordRequest(
        val idUser: Int,
        val strPwd: String
) : BaseRequest()

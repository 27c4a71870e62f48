/*
 * Pairs a user id with a nullable User, so readers must handle a missing user.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.User
import com.alletia.tools.BaseResponse

data class UserPasswordResponse(
    val idUser: Int,
    val user: User?
):BaseResponse()

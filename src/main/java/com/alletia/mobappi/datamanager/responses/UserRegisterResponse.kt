/*
 * Has the same shape as UserPasswordResponse: an id plus a User that may be null.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.User
import com.alletia.tools.BaseResponse

data class UserRegisterResponse(
    val idUser: Int,
    val user: User?
):BaseResponse()

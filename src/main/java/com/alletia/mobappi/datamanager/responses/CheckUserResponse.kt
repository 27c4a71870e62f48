/*
 * Wraps a non-null integer user id on top of BaseResponse.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.tools.BaseResponse

data class CheckUserResponse(val idUser: Int): BaseResponse()

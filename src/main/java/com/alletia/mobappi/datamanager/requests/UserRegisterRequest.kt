/*
 * Carries the seven string fields of a new user's registration, password included, as a
 * BaseRequest.
 */
package com.alletia.mobappi.datamanager.requests

data class UserRegisterRequest(
    val strPhone: String,
    val strName: String,
    val strSurname: String,
    val strPostalCode: String,
    val strAddress: String,
    val strPwd: String,
    val strMail: String
) : BaseRequest()

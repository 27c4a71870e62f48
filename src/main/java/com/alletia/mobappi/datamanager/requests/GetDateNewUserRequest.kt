/*
 * Request carrying phone, name, PIN and mail strings, passing idSection to BaseRequest.
 */
package com.alletia.mobappi.datamanager.requests

open class GetDateNewUserRequest(
    val strPhone: String,
    val strName: String,
    val strPin: String,
    val strMail: String,
    idSection: Int
) : BaseRequest(idSection)

/*
 * Request carrying the strPhone string, passing idSection on to BaseRequest's constructor.
 */
package com.alletia.mobappi.datamanager.requests

open class GetDateCheckPhoneRequest(
    val strPhone: String,
    idSection: Int
) : BaseRequest(idSection)

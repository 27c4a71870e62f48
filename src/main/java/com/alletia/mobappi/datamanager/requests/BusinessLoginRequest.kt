/*
 * Carries an email and password beside the inherited base fields.
 */
package com.alletia.mobappi.datamanager.requests

data class BusinessLoginRequest(
    val strEmail: String,
    val strPassword: String
) : BaseRequest()

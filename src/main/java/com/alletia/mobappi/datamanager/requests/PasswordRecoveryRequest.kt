/*
 * Data class request holding only strMail, built with BaseRequest's no-argument constructor.
 */
package com.alletia.mobappi.datamanager.requests

data class PasswordRecoveryRequest(val strMail: String) : BaseRequest()

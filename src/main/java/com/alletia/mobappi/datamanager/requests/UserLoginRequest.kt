/*
 * Login request with mail and password; the airlaunchId default reads AirlaunchPrefs.sdid each
 * time an instance is constructed.
 */
package com.alletia.mobappi.datamanager.requests

import com.alletia.ssignalconfig.AirlaunchPrefs

data class UserLoginRequest(
        val strMail: String,
        val strPwd: String,
        val airlaunchId: String = AirlaunchPrefs.sdid
) : BaseRequest()

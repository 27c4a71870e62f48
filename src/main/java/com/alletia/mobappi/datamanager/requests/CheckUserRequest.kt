/*
 * Carries one mail address, which Gson writes under the key strMail.
 */
package com.alletia.mobappi.datamanager.requests

import com.google.gson.annotations.SerializedName

data class CheckUserRequest(
    @SerializedName("strMail") val mail: String
) : BaseRequest()

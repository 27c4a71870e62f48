package com.alletia.mobappi.datamanager.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the str-prefixed JSON keys onto these names.
 */
data class User(var id: Int,
                @SerializedName("strName")
                var name: String,
                @SerializedName("strSurname")
                var surname: String,
                @SerializedName("strMail")
                var mail: String,
                var lang: String,
                var idApp: Int,
                @SerializedName("strPostalCode")
                var postalCode: String,
                @SerializedName("strAddress")
                var address: String,
                @SerializedName("strPhone")
                var phone: String)

/*
 * Gson fills this class from JSON where the keys strTradeName, strTaxName, strEmail and strPhone
 * map to shorter property names, while id and status keep their own.
 */
package com.alletia.mobappi.datamanager.model

import com.google.gson.annotations.SerializedName

data class CompleteBusiness(var id: Int,
                            @SerializedName("strTradeName") var name: String,
                            @SerializedName("strTaxName") var taxName: String,
                            @SerializedName("strEmail") var email: String,
                            @SerializedName("strPhone") var phone: String,
                            var status: Int)

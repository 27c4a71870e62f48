/*
 * Holds one IVA type; Gson fills title from the JSON key strTitle.
 */
package com.alletia.mobappi.datamanager.model

import com.google.gson.annotations.SerializedName

data class IvaType(var idIva: Int,
                   @SerializedName("strTitle") var title: String, var value: Int)

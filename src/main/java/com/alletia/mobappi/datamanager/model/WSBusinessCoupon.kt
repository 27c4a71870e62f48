/*
 * Gson fills this coupon record from JSON; the idCupon and strDNI keys feed idCoupon and strDni,
 * and the other keys match property names.
 */
package com.alletia.mobappi.datamanager.model

import com.google.gson.annotations.SerializedName

data class WSBusinessCoupon(
        @SerializedName("idCupon")
        var idCoupon: Int,
        var idCampaign: Int,
        @SerializedName("strDNI")
        var strDni: String?,
        var strDateValidated: String,
        var discAmount: Int,
        var isInvoiced: Int
)

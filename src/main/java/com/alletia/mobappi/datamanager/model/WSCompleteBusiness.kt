/*
 * Gson fills this business record from JSON, including its validated coupons; it converts into
 * CompleteBusiness and BusinessCoupon models, turning null names and DNIs into empty strings.
 */
package com.alletia.mobappi.datamanager.model

import com.google.gson.annotations.SerializedName

data class WSCompleteBusiness(
        var id: Int,
        @SerializedName("strTradeName")
        var name: String?,
        @SerializedName("strTaxName")
        var taxName: String?,
        @SerializedName("strEmail")
        var email: String,
        @SerializedName("strPhone")
        var phone: String,
        var status: Int,
        var arrayValidatedCoupon: List<WSBusinessCoupon>,
        var arrayInvoices: List<Invoice>?
) {
    fun getCompleteBusiness(): CompleteBusiness {
        // arrayInvoices is not passed to CompleteBusiness.
        return CompleteBusiness(id, name ?: "", taxName ?: "", email, phone, status)
    }

    fun getCoupons(): List<BusinessCoupon> {
        val list = ArrayList<BusinessCoupon>()
        for (coupon in arrayValidatedCoupon) {
            // Each coupon gets this business's id, and isInvoiced becomes true only when it equals
            // 1, so 0 or 2 both give false.
            val coupon1 = BusinessCoupon(
                    coupon.idCoupon,
                    id,
                    coupon.idCampaign,
                    coupon.strDni ?: "",
                    coupon.strDateValidated,
                    coupon.discAmount,
                    coupon.isInvoiced == 1
            )
            list.add(coupon1)
        }
        return list
    }
}

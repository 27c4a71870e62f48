/*
 * Mutable coupon record whose validation time is kept as text.
 */
package com.alletia.mobappi.datamanager.model

import com.alletia.skotlinextensions.toDate

import java.util.Date

data class BusinessCoupon(
    var idCoupon: Int,
    var businessId: Int,
    var idCampaign: Int,
    var strDni: String,
    var strDateValidated: String,
    var discAmount: Int,
    var isInvoiced: Boolean
) {
    /**
     * Parsed again on each read; a null parse yields the current time.
     */
    val dateValidated: Date
        get() = strDateValidated.toDate("yyyyMMddHHmmss") ?: Date()
}

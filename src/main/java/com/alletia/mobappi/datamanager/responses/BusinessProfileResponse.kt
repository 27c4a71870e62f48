/*
 * Holds a nullable trade token and business record on top of BaseResponse, exposing the business,
 * its coupons and its invoices.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.BusinessCoupon
import com.alletia.mobappi.datamanager.model.CompleteBusiness
import com.alletia.mobappi.datamanager.model.Invoice
import com.alletia.mobappi.datamanager.model.WSCompleteBusiness
import com.alletia.tools.BaseResponse

data class BusinessProfileResponse(var strTradeToken: String?, var trade: WSCompleteBusiness?): BaseResponse() {

   fun getCompleteBusiness(): CompleteBusiness? = trade?.getCompleteBusiness()

   /**
    * When trade is null, the coupon and invoice getters return empty lists rather than null.
    */
   fun getCoupons() = trade?.getCoupons() ?: emptyList<BusinessCoupon>()

   fun getInvoices() = trade?.arrayInvoices ?: emptyList<Invoice>()

}

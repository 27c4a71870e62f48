package com.alletia.mobappi.datamanager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.datamanager.requests.BaseRequest
import com.alletia.mobappi.datamanager.requests.BusinessGenerateInvoiceRequest
import com.alletia.mobappi.datamanager.requests.BusinessLoginRequest
import com.alletia.mobappi.datamanager.requests.BusinessProfileRequest
import com.alletia.mobappi.datamanager.requests.BusinessRegisterRequest
import com.alletia.mobappi.datamanager.requests.CupoDetailRequest
import com.alletia.mobappi.datamanager.requests.CuponsActivateRequest
import com.alletia.mobappi.datamanager.requests.CuponsValidateRequest
import com.alletia.mobappi.datamanager.room.cupons.CuponsDB
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse
import com.alletia.tools.safeIsOk
import retrofit2.Call

/*
 * SCupons: coupons for citizens and the trades ("business") that validate them. Every call goes to
 * the module's own urlWS, stores what the screens show in CuponsDB (they observe its LiveData) and
 * then reports on the main thread.
 */

/**
 * Runs the call and returns its body. A failed HTTP reply is read from its error body through
 * [type], so the server's status and message still reach the caller; null when nothing was read.
 */
private fun <T : BaseResponse> Call<T>.readReply(type: TypeToken<T>): T? {
    val response = execute()
    return response.body() ?: response.errorBody()?.string()?.let { json ->
        try {
            Gson().fromJson<T>(json, type.type)
        } catch (e: Exception) {
            e.elog("SCupons")
            null
        }
    }
}

/** The trade token of the logged business, renewed whenever a reply brings one. */
private fun keepTradeToken(token: String?) {
    token?.let { MPreferences.tradeToken = it }
}

/** Active campaigns, stored in place of the previous ones; the coupons already got stay. */
fun cuponsCampaignList(moduleId: Int, onDone: () -> Unit) = background {
    try {
        val response = getMobappiService(moduleId)?.cuponsList(BaseRequest())?.readReply(CuponsCampaignListType())
        if (response.safeIsOk) {
            response?.arrayCampaigns?.let { CuponsDB.cuponsDb.campaignDao().replaceAllWith(it) }
        }
    } catch (e: Exception) {
        e.elog("SCupons")
    }
    main { CuponsCampaignListDoneLambda(onDone).invoke() }
}

/** Refreshes one stored coupon (validated, invoiced...) from the server. */
fun cupoDetail(moduleId: Int, strBarcode: String) = background {
    try {
        val response = getMobappiService(moduleId)?.cupoDetail(CupoDetailRequest(strBarcode))?.readReply(CupoDetailType())
        if (response.safeIsOk) {
            response?.coupon?.let { CuponsDB.cuponsDb.couponDao().insert(it) }
        }
    } catch (e: Exception) {
        e.elog("SCupons")
    }
}

/** Gets a coupon of the campaign for the DNI; the coupon is stored and its barcode handed on. */
fun cuponsActivate(
    moduleId: Int,
    dni: String,
    idCampaign: Int,
    onReady: (Boolean, String, String?) -> Unit
) = background {
    val response = try {
        getMobappiService(moduleId)?.cuponsActivate(CuponsActivateRequest(dni, idCampaign))?.readReply(CuponsActivateType())
    } catch (e: Exception) {
        e.elog("SCupons")
        null
    }
    if (response.safeIsOk) {
        keepTradeToken(response?.strTradeToken)
        response?.coupon?.let { CuponsDB.cuponsDb.couponDao().insert(it) }
    }
    main {
        if (response != null) CuponsActivateLambda(onReady, response).invoke()
        else onReady(false, defaultError, null)
    }
}

/** The logged business validates a customer's coupon by its barcode. */
fun cuponsValidate(moduleId: Int, strBarcode: String, onReady: (Boolean, String) -> Unit) = background {
    val response = try {
        getMobappiService(moduleId)
            ?.cuponsValidate(CuponsValidateRequest(strBarcode, MPreferences.tradeToken.orEmpty()))
            ?.readReply(CuponsValidateType())
    } catch (e: Exception) {
        e.elog("SCupons")
        null
    }
    if (response.safeIsOk) keepTradeToken(response?.strTradeToken)
    main {
        if (response != null) CuponsValidateLambda(onReady, response).invoke()
        else onReady(false, defaultError)
    }
}

/** The participating businesses, stored in place of the previous list. */
fun businessList(moduleId: Int, onDone: () -> Unit) = background {
    try {
        val response = getMobappiService(moduleId)?.businessList(BaseRequest())?.readReply(BusinessListType())
        if (response != null && response.safeIsOk) {
            CuponsDB.cuponsDb.businessDao().replaceAllWith(response.arrayTrades)
        }
    } catch (e: Exception) {
        e.elog("SCupons")
    }
    main { onDone() }
}

/** Stores the business, its validated coupons and its invoices as the trade reply gives them. */
private fun storeBusiness(response: BaseResponse, business: com.alletia.mobappi.datamanager.model.WSCompleteBusiness?) {
    if (response.safeIsOk && business != null) {
        CuponsDB.cuponsDb.completeBusinessDao().replaceAllWith(listOf(business.getCompleteBusiness()))
        CuponsDB.cuponsDb.businessCouponDao().replaceAllWith(business.getCoupons())
        CuponsDB.cuponsDb.invoiceDao().replaceAllWith(business.arrayInvoices ?: emptyList())
    }
}

/** Logs the business in: its token, profile, coupons and invoices are stored. */
fun businessLogin(moduleId: Int, strEmail: String, strPassword: String, onReady: (Boolean, String) -> Unit) = background {
    val response = try {
        getMobappiService(moduleId)?.businessLogin(BusinessLoginRequest(strEmail, strPassword))?.readReply(BusinessLoginType())
    } catch (e: Exception) {
        e.elog("SCupons")
        null
    }
    if (response != null && response.safeIsOk && response.strTradeToken != null) {
        keepTradeToken(response.strTradeToken)
        storeBusiness(response, response.trade)
    }
    main {
        when {
            response == null -> onReady(false, defaultError)
            // An ok reply without a token leaves no session to use.
            response.safeIsOk && response.strTradeToken == null -> BusinessLoginFailureLambda(onReady, response).invoke()
            else -> BusinessLoginSuccessLambda(onReady, response).invoke()
        }
    }
}

/** Reloads the logged business (status, coupons, invoices) with the stored trade token. */
fun businessProfile(moduleId: Int, onReady: (Boolean, String) -> Unit = BusinessProfileNoOp) = background {
    val response = try {
        getMobappiService(moduleId)
            ?.businessProfile(BusinessProfileRequest(MPreferences.tradeToken.orEmpty()))
            ?.readReply(BusinessProfileType())
    } catch (e: Exception) {
        e.elog("SCupons")
        null
    }
    if (response != null && response.safeIsOk) {
        keepTradeToken(response.strTradeToken)
        storeBusiness(response, response.trade)
    }
    main {
        when {
            response == null -> onReady(false, defaultError)
            response.safeIsOk && response.trade == null -> BusinessProfileFailureLambda(onReady, response).invoke()
            else -> BusinessProfileSuccessLambda(onReady, response).invoke()
        }
    }
}

/** Registers a new business; it stays pending until the town validates it. */
fun businessRegister(
    moduleId: Int,
    strFiscalName: String,
    strCommercialName: String,
    strAddress: String,
    strNif: String,
    idIva: Int,
    strTelephone: String,
    strEmail: String,
    strPass: String,
    onReady: (Boolean, String) -> Unit
) = background {
    val response = try {
        getMobappiService(moduleId)?.businessRegister(
            BusinessRegisterRequest(
                strTaxName = strFiscalName,
                strNif = strNif,
                strTradeName = strCommercialName,
                strAddress = strAddress,
                strPhone = strTelephone,
                ivaTypeId = idIva,
                strEmail = strEmail,
                strPassword = strPass
            )
        )?.readReply(BusinessRegisterType())
    } catch (e: Exception) {
        e.elog("SCupons")
        null
    }
    if (response.safeIsOk) keepTradeToken(response?.strTradeToken)
    main {
        if (response != null) BusinessRegisterLambda(onReady, response).invoke()
        else onReady(false, defaultError)
    }
}

/** The business invoices its validated, not yet invoiced coupons under the given number. */
fun businessGenerateInvoice(moduleId: Int, strNumSerie: String, onReady: (Boolean, String) -> Unit) = background {
    val response = try {
        getMobappiService(moduleId)
            ?.businessGenerateInvoice(BusinessGenerateInvoiceRequest(strNumSerie, MPreferences.tradeToken.orEmpty()))
            ?.readReply(BusinessGenerateInvoiceType())
    } catch (e: Exception) {
        e.elog("SCupons")
        null
    }
    main {
        if (response != null) BusinessGenerateInvoiceLambda(onReady, response).invoke()
        else onReady(false, defaultError)
    }
}

/** The IVA (tax) types a registering business picks from, stored in place of the previous ones. */
fun businessTaxTypes(moduleId: Int) = background {
    try {
        val response = getMobappiService(moduleId)?.businessTaxTypes()?.readReply(BusinessTaxTypesType())
        if (response.safeIsOk) {
            response?.arrayIvaTypes?.let { CuponsDB.cuponsDb.ivaTypeDao().replaceAllWith(it) }
        }
    } catch (e: Exception) {
        e.elog("SCupons")
    }
}

/*
 * Carries tax, trade, contact and login details plus an integer ivaTypeId; idSection stays null.
 */
package com.alletia.mobappi.datamanager.requests

data class BusinessRegisterRequest(
    val strTaxName: String,
    val strNif: String,
    val strTradeName: String,
    val strAddress: String,
    val strPhone: String,
    val ivaTypeId: Int,
    val strEmail: String,
    val strPassword: String
) : BaseRequest()

/*
 * Request holding mutable strDNI and idCampaign fields, built with BaseRequest's no-argument
 * constructor.
 */
package com.alletia.mobappi.datamanager.requests

data class CuponsActivateRequest(
        var strDNI: String,
        var idCampaign: Int
) : BaseRequest()

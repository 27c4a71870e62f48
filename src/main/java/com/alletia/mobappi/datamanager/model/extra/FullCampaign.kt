/*
 * Pairs a Campaign with its coupon list; reading either property before it is assigned makes
 * Kotlin throw.
 */
package com.alletia.mobappi.datamanager.model.extra

import com.alletia.mobappi.datamanager.model.Campaign
import com.alletia.mobappi.datamanager.model.Coupon

class FullCampaign {
    lateinit var campaign: Campaign
    lateinit var cupons: List<Coupon>
}

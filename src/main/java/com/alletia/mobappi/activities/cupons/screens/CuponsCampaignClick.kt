/*
 * Click handler written as a function object: when invoked it passes the stored campaign to the
 * view model, and whether the coupon list given at construction is empty decides which of two
 * view-model actions runs.
 */
package com.alletia.mobappi.activities.cupons.screens

import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.datamanager.model.Coupon
import com.alletia.mobappi.datamanager.model.extra.FullCampaign

/** Opens the campaign if it already has coupons, otherwise enables it. */
@Suppress("FunctionName")
internal class CuponsCampaignClick(private val cupons: List<Coupon>, private val vModel: CuponsModel, private val item: FullCampaign) : () -> Unit {
    override fun invoke() {
        if (cupons.isNotEmpty()) {
            vModel.openCampaign(item)
        } else {
            vModel.enableCampaign(item)
        }
    }
}

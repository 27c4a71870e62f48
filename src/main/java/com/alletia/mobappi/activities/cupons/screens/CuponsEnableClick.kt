/*
 * Click handler that always enables the stored campaign through the view model, with no check on
 * its coupons, unlike the campaign click.
 */
package com.alletia.mobappi.activities.cupons.screens

import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.datamanager.model.extra.FullCampaign

@Suppress("FunctionName")
internal class CuponsEnableClick(private val vModel: CuponsModel, private val item: FullCampaign) : () -> Unit {
    override fun invoke() {
        vModel.enableCampaign(item)
    }
}

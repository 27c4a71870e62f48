/*
 * Builds the per-row composable for the coupon lazy list. Each index is looked up in the campaign
 * list, split into its campaign and coupons, and drawn as a full-width Card with rounded corners.
 * Taps go to the handler built by CuponsCampaignClick, and ContentCuponsCard draws the card body
 * from the same data.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.datamanager.model.extra.FullCampaign

/**
 * The index must lie inside items, because items[index] throws otherwise. CouponsListContent keeps
 * it in range by passing the list's size as the item count.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun CouponCardItem(
    items: List<FullCampaign>,
    model: CuponsModel,
): @Composable LazyItemScope.(index: Int) -> Unit =
    { index ->
        val item = items[index]
        val campaign = item.campaign
        val cupons = item.cupons
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            shape = RoundedCornerShape(8.dp),
            onClick = CuponsCampaignClick(cupons, model, item),
            content = { ContentCuponsCard(campaign, cupons, model, item) }
        )
    }

/*
 * Registers the campaign cards with a LazyColumn-style scope. Each position is drawn by
 * CouponCardItem.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.datamanager.model.extra.FullCampaign

/**
 * The count is read from the snapshot list when the scope runs. A key of null makes rows keyed by
 * position, not by campaign.
 */
internal fun CouponsListContent(
    campaigns: SnapshotStateList<FullCampaign>,
    model: CuponsModel,
): LazyListScope.() -> Unit =
    {
        items(
            count = campaigns.size,
            key = null,
            itemContent = CouponCardItem(campaigns, model)
        )
    }

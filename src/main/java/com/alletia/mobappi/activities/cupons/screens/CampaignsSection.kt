/*
 * Renders a bold, centered heading above a scrollable list with one row per campaign held by the
 * model. Each row comes from CampaignItemContent, which is built from the full campaign list and
 * the model and then invoked with the row's item scope and index.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.CuponsModel

@Composable
internal fun CampaignsSection(vModel: CuponsModel) {
    // Read once per composition, and the list below sizes itself from this value, so an empty list
    // shows only the heading.
    val campaigns = vModel.campaigns

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(R.string.cupons_business_detail_pick_campaign),
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        val state = rememberLazyListState()
        // The fixed 240dp height bounds the list, so campaigns past that space are reached by
        // scrolling. The remembered state keeps the scroll position across recompositions.
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .height(240.dp),
            state = state,
        ) {
            items(campaigns.size) { index ->
                CampaignItemContent(campaigns, vModel)(this, index)
            }
        }
    }
}

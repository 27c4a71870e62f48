/*
 * Draws the main area of the coupon screen as a full-size centred box. It shows either an
 * empty-state panel or a scrolling list of campaigns. The branch is chosen on each recomposition
 * from the campaign list and the loading flag. Both are snapshot state, so a change to either
 * re-runs the choice. The empty panel sends taps to the model's business-section action. The list
 * content is built by CouponsListContent from the same list and model.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.datamanager.model.extra.FullCampaign
import com.alletia.mobappi.ui.theme.greyText
import com.alletia.scomposecomponents.components.ResourceImage

/**
 * Holds its state as constructor fields, so an instance can be passed anywhere a composable lambda
 * with no arguments is accepted.
 */
internal class CuponsMainScreenBoxContent(
    private val campaigns: SnapshotStateList<FullCampaign>,
    private val vModel: CuponsModel,
    private val dirty: Int,
    private val isLoading: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            when {
                // The placeholder appears only once loading has finished with no campaigns. While
                // loading with an empty list, the list branch is taken instead, so the empty
                // message does not show before data arrives.
                campaigns.isEmpty() && !isLoading.value -> {
                    // The click lambda is remembered with vModel as its key, so recompositions
                    // reuse one instance until the model object changes.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(onClick = remember(vModel) { { vModel.openBusinessSection() } }),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        ResourceImage(
                            R.drawable.cupons_buit,
                        )
                        // Filling the width lets the centred title and message wrap inside their
                        // horizontal padding.
                        Text(
                            text = stringResource(R.string.cupons_empty_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 16.dp),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                        Text(
                            text = stringResource(R.string.cupons_empty_message),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 32.dp),
                            color = greyText,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                else -> {
                    // This state lives only while this branch is in composition, so switching to
                    // the empty panel and back resets the scroll position to the top.
                    val listState = rememberLazyListState()
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                        content = remember(campaigns, vModel) {
                            // The list and model objects are the keys here. Adding or removing
                            // items keeps the same list object, so those changes alone do not
                            // rebuild this content lambda.
                            CouponsListContent(campaigns, vModel)
                        }
                    )
                }
            }
        }
    }
}

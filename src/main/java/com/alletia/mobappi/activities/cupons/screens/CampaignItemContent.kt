/*
 * Renders one campaign picker row per index: the campaign's name, clickable across the full width,
 * then an indented divider. A click first closes the picker through the model's shared flag, then
 * enables the chosen campaign later.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.datamanager.model.extra.FullCampaign

import com.alletia.skotlinextensions.backgroundDelayed

internal class CampaignItemContent(private val items: List<FullCampaign>,
                                  private val vModel: CuponsModel
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items, so the caller's item count must match this list.
        val campaign = items[index]
        Text(
                text = campaign.campaign.strName,
                modifier = Modifier.fillMaxWidth().clickable {
                    vModel.isShowingCampaignPicker.value = false
                    // Enabling is deferred through backgroundDelayed with 250, so it runs after
                    // the picker flag is cleared rather than inside the click.
                    backgroundDelayed(250) {
                        vModel.enableCampaign(campaign)
                    }
                }.padding(horizontal = 16.dp, vertical = 12.dp)
        )
        Divider(startIndent = 16.dp)
    }
}

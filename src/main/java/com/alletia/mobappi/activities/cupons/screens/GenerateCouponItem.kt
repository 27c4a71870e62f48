/*
 * Builds the lazy-list row with the generate-coupon menu button; a tap does nothing else but raise
 * the model's isShowingCampaignPicker flag.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.composables.CuponsMenuButton

@Composable
internal fun LazyItemScope.GenerateCouponItem(
    vModel: CuponsModel,
) {
    CuponsMenuButton(
        label = stringResource(R.string.cupons_business_detail_validated_generate_coupon),
        drawableId = R.drawable.cupons_generar_bo,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 2.dp),
        onClick = remember(vModel) {
            {
                // Only ever sets true, so a repeat tap leaves the flag as it was. Keying remember
                // on vModel keeps the same click lambda across recompositions until the model
                // changes.
                vModel.isShowingCampaignPicker.value = true
            }
        }
    )
}

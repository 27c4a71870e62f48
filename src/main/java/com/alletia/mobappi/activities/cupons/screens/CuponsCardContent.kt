/*
 * Draws the inside of a campaign card. The campaign image fills a fixed-ratio box. When the
 * campaign has no coupons, a translucent overlay and a tappable enable label are stacked on top. A
 * tap on the label builds a handler with CuponsEnableClick from the model and the full campaign
 * item and runs it. CouponCardItem uses this as its Card content.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.datamanager.model.Campaign
import com.alletia.mobappi.datamanager.model.Coupon
import com.alletia.mobappi.datamanager.model.extra.FullCampaign
import com.alletia.mobappi.ui.theme.toolbarBackgroundColor
import com.alletia.mobappi.ui.theme.toolbarTextColor
import com.alletia.scomposecomponents.components.FillSpacer
import com.alletia.scomposecomponents.components.SUrlImage

/**
 * campaign and cupons come from item, and item itself is passed on only for the enable action.
 */
@Composable
fun ContentCuponsCard(
    campaign: Campaign,
    cupons: List<Coupon>,
    model: CuponsModel,
    item: FullCampaign,
) {
    // The height follows the width at a 1.87 ratio, so a 374dp-wide card is 200dp tall. Children
    // are layered in order, so later ones draw over the image.
    Box(contentAlignment = Alignment.TopStart, modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(1.87f)) {
        // Crop scaling fills the whole box and trims the overflow instead of letterboxing.
        SUrlImage(
            url = campaign.strUrlImg,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            placeholder = R.drawable.cupons_placeholder
        )

        // Campaigns without coupons are dimmed and offer an enable button
        if (cupons.isEmpty()) {
            // This is drawn after the image, so the half-transparent white layer (alpha 0x7f)
            // washes the picture out.
            Spacer(
                modifier = Modifier.fillMaxSize()
                    .background(Color(0x7fffffff))
            )

            // The 24dp top padding sets the label below the card's top edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                FillSpacer()
                // Only the start-side corners are rounded. Because clip comes before clickable,
                // the touch ripple stays inside that shape. Because padding comes after clickable,
                // the whole padded label takes taps. The handler is built anew on each tap and
                // then invoked.
                Text(
                    text = stringResource(R.string.cupons_enable),
                    modifier = Modifier
                        .background(
                            color = toolbarBackgroundColor,
                            shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
                        )
                        .clip(shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp))
                        .clickable(onClick = {
                            CuponsEnableClick(model, item)()
                        })
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    color = toolbarTextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/*
 * Draws one validated coupon as a card in a lazy list, using the campaign, date and coupon fixed
 * when the item is built. The top row shows an icon, the formatted date and the discount amount. A
 * divider follows, then the campaign name if a campaign exists. The last row shows the coupon's
 * strDni and, only for invoiced coupons, a badge. Nothing is stored or changed, so the card is
 * drawn again the same way from the same inputs.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.model.BusinessCoupon
import com.alletia.mobappi.datamanager.model.Campaign
import com.alletia.mobappi.ui.theme.cuponsFacturatColor
import com.alletia.mobappi.ui.theme.greyText
import com.alletia.mobappi.ui.theme.secondaryTextColor
import com.alletia.scomposecomponents.components.FillSpacer
import com.alletia.scomposecomponents.components.ResourceImage
import com.alletia.skotlinextensions.toString

import java.util.Date

/**
 * All three values are read-only; only campaign may be null, and that only hides the name line.
 */
internal class ValidatedBusinessItem(
    private val campaign: Campaign?,
    private val date: Date,
    private val coupon: BusinessCoupon
) {

    /**
     * As an extension on LazyItemScope it needs both this item and the scope as receivers, for
     * example with(item) { Content() } inside an items block.
     */
    @Composable
    fun LazyItemScope.Content() {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 6.dp),
            shape = RoundedCornerShape(8.dp),
            elevation = 8.dp
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ResourceImage(resource = R.drawable.cupons_data)
                    // The date is formatted as day/month/year with 24-hour time. weight(1f) makes
                    // it take the width left over, which pushes the amount to the right edge.
                    Text(
                        text = date.toString("dd/MM/yyyy HH:mm"),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 8.dp),
                        color = greyText,
                        fontSize = 13.sp,
                    )
                    // The euro sign is added after the string form of discAmount, so any rounding
                    // depends on that value's own toString.
                    Text(
                        text = "${coupon.discAmount} €",
                        modifier = Modifier.padding(end = 4.dp),
                        fontWeight = FontWeight.Bold
                    )
                }

                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = secondaryTextColor
                )

                FillSpacer(height = 8.dp)

                // With no campaign the name is left out, but the 8 dp and 2 dp spacers around it
                // still show.
                campaign?.let {
                    Text(
                        text = it.strName,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp),
                        fontWeight = FontWeight.Bold
                    )
                }

                FillSpacer(height = 2.dp)

                // Bottom alignment lets the badge, which has no bottom padding, sit on the card's
                // lower edge. The strDni text keeps 12 dp below it.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
                    Text(
                        text = coupon.strDni, modifier = Modifier
                            .weight(1f)
                            .padding(start = 12.dp, bottom = 12.dp)
                    )
                    if (coupon.isInvoiced) {
                        // The first padding is an outer margin and the second is inside the
                        // coloured area. Only the top corners are rounded, so the badge joins
                        // flush with the card bottom.
                        Text(
                            text = stringResource(R.string.cupons_business_detail_invoiced),
                            modifier = Modifier
                                .padding(start = 8.dp, end = 12.dp)
                                .background(
                                    cuponsFacturatColor,
                                    RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                                )
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}

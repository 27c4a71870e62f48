/*
 * Renders one month row of a lazy coupon list, labelling it with the month taken from a Date and
 * with a total computed from the shared coupon state.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alletia.mobappi.datamanager.model.FullBusinessCoupon
import com.alletia.mobappi.datamanager.model.sumValuesForMonth
import com.alletia.mobappi.ui.theme.navigationBarColor
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.toString
import java.util.Date

// Sticky header of a month: month name on the left, total value of its coupons on the right.
@Composable
internal fun LazyItemScope.CuponsBusinessMonthHeader(
    date: Date,
    coupons: MutableState<List<FullBusinessCoupon>>
) {
    // The theme background gives the row an opaque fill across the full width, and the end padding
    // is 4 dp larger than the start padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .padding(start = 28.dp, top = 6.dp, end = 32.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) takes all the leftover width, which pushes the total to the right edge; the
        // pattern asks for the full stand-alone month name followed by the year.
        Text(
            modifier = Modifier.weight(1f),
            text = date.toString("LLLL yyyy").capitalizeFirst(true),
            color = navigationBarColor,
            fontWeight = FontWeight.Bold,
        )

        // Reading coupons.value during composition makes the row recompose whenever the list is
        // replaced, so the total follows the state; if the month sums to 12.5, the label reads
        // "12.5 €".
        Text(
            text = "${coupons.value.sumValuesForMonth(date)} €",
            fontWeight = FontWeight.Bold,
        )
    }
}

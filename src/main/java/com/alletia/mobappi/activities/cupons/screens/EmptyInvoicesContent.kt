/*
 * Shows the invoices empty state: an image, a bold centred title and a grey subtitle, stacked in a
 * column that fills the screen. A tap anywhere on that column calls generateInvoice on the given
 * CuponsModel.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.ui.theme.GreyText
import com.alletia.scomposecomponents.components.ResourceImage

@Composable
internal fun EmptyInvoicesContent(vModel: CuponsModel) {
    // The clickable modifier sits on the full-size column, so the tap target is the whole screen,
    // not just the image or the texts.
    Column(
        Modifier
            .fillMaxSize()
            .clickable(onClick = { vModel.generateInvoice() }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ResourceImage(R.drawable.factures_buit)
        // Both texts fill the width and centre their text, so long strings wrap and stay centred.
        // The title's 8dp vertical padding also spaces it from the image and the subtitle.
        Text(
            text = stringResource(id = R.string.invoices_nodata),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp, horizontal = 16.dp),
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = stringResource(id = R.string.invoices_nodata_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            color = GreyText,
        )
    }
}

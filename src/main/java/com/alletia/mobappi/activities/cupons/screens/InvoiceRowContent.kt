/*
 * Lays out one invoice as a tappable row: an icon, the reformatted date filling the free width,
 * and the bold amount with a euro sign. Tapping the row writes this invoice into the shared
 * openInvoice state, which is how the list reports a selection to whatever observes that state.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.model.Invoice
import com.alletia.mobappi.ui.theme.greyText
import com.alletia.scomposecomponents.components.ResourceImage
import com.alletia.skotlinextensions.changeDateFormat

internal class InvoiceRowContent(
    private val invoice: Invoice,
    private val openInvoice: MutableState<Invoice?>
) {
  @Composable
  operator fun invoke() {
    // clickable comes before padding, so the whole row, padding included, reacts to taps.
    Row(Modifier.fillMaxWidth().clickable(onClick = {
        openInvoice.value = invoice
      }).padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically ,
      horizontalArrangement = Arrangement.Start) {
      ResourceImage(resource = R.drawable.cupons_factura)
      // Stored date is yyyyMMdd, shown as dd/MM/yyyy
      Text(text = invoice.strDate.changeDateFormat("yyyyMMdd",
          "dd/MM/yyyy"),
          modifier = Modifier.weight(1f).padding(horizontal = 12.dp), color = greyText)
      // The amount is shown as its string form followed by a space and the euro sign, with no
      // formatting here.
      Text(text = "${invoice.importe} €", fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
  }
}

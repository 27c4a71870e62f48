/*
 * Draws one invoice of the list as a rounded, elevated card whose body is the clickable row. It
 * shares openInvoice with that row, so a tap there records the selected invoice.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alletia.mobappi.datamanager.model.Invoice

internal class InvoiceItemContent(
    private val items: List<Invoice>,
    private val openInvoice: MutableState<Invoice?>
) {
  @Composable
  operator fun invoke(
    itemScope: LazyItemScope,
    index: Int
  ) {
    // index comes from the lazy list and must lie in 0 until items.size, or get throws.
    val item: Invoice = items.get(index)
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        shape = RoundedCornerShape(10.dp), elevation = 8.dp) {
      InvoiceRowContent(item, openInvoice)()
    }
  }
}

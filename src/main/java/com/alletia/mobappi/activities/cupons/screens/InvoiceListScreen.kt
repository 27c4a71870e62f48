/*
 * Hosts the invoice list screen: a full-size lazy column whose scroll position is remembered
 * across recompositions. Its items come from InvoiceListContent, which receives the shared
 * invoices and openInvoice states.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alletia.mobappi.datamanager.model.Invoice

internal class InvoiceListScreen(
    private val invoices: MutableState<List<Invoice>>,
    private val openInvoice: MutableState<Invoice?>
) {
  @Composable
  operator fun invoke() {
    val modifier: Modifier = Modifier.fillMaxSize()
    val state: LazyListState = rememberLazyListState()
    // The large bottom padding leaves space under the last card, so it can scroll clear of the
    // bottom edge.
    val contentPadding: PaddingValues = PaddingValues(top = 12.dp, bottom = 80.dp)
    LazyColumn(modifier, state, contentPadding, content = InvoiceListContent(invoices,
        openInvoice))
  }
}

/*
 * Reads the current invoice list once per call and emits one card per position, each card reading
 * from that same list.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.alletia.mobappi.datamanager.model.Invoice

internal class InvoiceListContent(
    private val invoices: MutableState<List<Invoice>>,
    private val openInvoice: MutableState<Invoice?>
) : Function1<LazyListScope, Unit> {
  override operator fun invoke(scope: LazyListScope) {
    val localInvoices: List<Invoice> = invoices.value
    // With key null, each item is keyed by its position.
    scope.items(count = localInvoices.size, key = null) { index ->
      InvoiceItemContent(localInvoices, openInvoice)(this, index)
    }
  }
}

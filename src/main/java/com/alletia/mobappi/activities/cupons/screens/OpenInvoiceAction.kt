/*
 * Selection callback bound to one invoice: invoking it stores that invoice in openInvoice,
 * replacing any earlier selection.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.runtime.MutableState
import com.alletia.mobappi.datamanager.model.Invoice

private class OpenInvoiceAction(
    private val invoice: Invoice,
    private val openInvoice: MutableState<Invoice?>
) : Function0<Unit> {
  override operator fun invoke() {
    openInvoice.value = invoice
  }
}

package com.alletia.mobappi.activities.cupons.screens

import com.alletia.mobappi.datamanager.model.Invoice

private class InvoiceKeyLambda(
    private val key: Function1<Invoice, Any>,
    private val items: List<Invoice>
) : Function1<Int, Any> {
  /**
   * Turns a position into that invoice's key; index must index items.
   */
  override operator fun invoke(index: Int): Any = key.invoke(items.get(index))
}

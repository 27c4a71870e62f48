/*
 * Callback that asks the CuponsModel to reload invoices each time it is invoked.
 */
package com.alletia.mobappi.activities.cupons.screens

import com.alletia.mobappi.activities.cupons.CuponsModel

private class RefreshInvoicesAction(
    private val vModel: CuponsModel
) : Function0<Unit> {
  override operator fun invoke() {
    vModel.refreshInvoices()
  }
}

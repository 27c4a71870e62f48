/*
 * Retry callback: each invocation asks the CuponsModel to reload invoices, the same as the refresh
 * action.
 */
package com.alletia.mobappi.activities.cupons.screens

import com.alletia.mobappi.activities.cupons.CuponsModel

private class RefreshInvoicesRetryAction(
    private val vModel: CuponsModel
) : Function0<Unit> {
  override operator fun invoke() {
    vModel.refreshInvoices()
  }
}

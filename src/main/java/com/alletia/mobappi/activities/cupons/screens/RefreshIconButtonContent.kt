/*
 * Draws an icon button that asks the CuponsModel to reload its invoices on each tap. The button's
 * icon comes from a separately defined composable lambda.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import com.alletia.mobappi.activities.cupons.CuponsModel

private class RefreshIconButtonContent(
    private val vModel: CuponsModel,
    private val dirty: Int
) {
  @Composable
  operator fun invoke() {
    IconButton(onClick = {
        vModel.refreshInvoices()
      }, content = `ComposableSingletons$CuponsBusinessInvoicesScreenKt`.`lambda-2`)
  }
}

/*
 * Icon button that shows the add image and calls generateInvoice on the given CuponsModel on each
 * tap, the same call the empty state makes.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.scomposecomponents.components.ResourceImage

@Composable
private fun GenerateInvoiceAction(vModel: CuponsModel) {
    IconButton(
        onClick = { vModel.generateInvoice() },
        content = { ResourceImage(com.alletia.mobappi.R.drawable.add_cupons_bco) }
    )
}

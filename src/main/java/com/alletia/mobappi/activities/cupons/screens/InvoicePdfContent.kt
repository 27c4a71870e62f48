/*
 * Builds a Compose screen-content lambda that shows the PDF for the invoice held in a mutable
 * state, and shows nothing while no invoice is set.
 */
package com.alletia.mobappi.activities.cupons.screens

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.alletia.mobappi.composables.PDFViewer
import com.alletia.mobappi.datamanager.model.Invoice

internal fun InvoicePdfContent(
    context: Context,
    openInvoice: MutableState<Invoice?>,
): @Composable (PaddingValues) -> Unit = {
    openInvoice.value?.file(context)?.let { file ->
        PDFViewer(file, Modifier.fillMaxSize())
    }
}

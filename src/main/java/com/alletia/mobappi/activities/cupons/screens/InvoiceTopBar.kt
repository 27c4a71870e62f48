/*
 * Builds the top app bar for an open invoice, driven by the shared openInvoice state. That state's
 * date becomes the title, and the back icon sets it to null, which closes the invoice for every
 * reader of that state. The share action appears only when a file is passed. A tap shares it as a
 * PDF, or shows an alert naming the path if it is missing. Any exception is logged rather than
 * thrown from the click handler.
 */
package com.alletia.mobappi.activities.cupons.screens

import android.content.Context

import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.model.Invoice
import com.alletia.mobappi.ui.theme.ToolbarBackgroundColor
import com.alletia.mobappi.ui.theme.ToolbarTextColor
import com.alletia.scomposecomponents.components.ResourceImage
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.changeDateFormat
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.shareFile

import java.io.File

@Composable
internal fun InvoiceTopBar(
    openInvoice: MutableState<Invoice?>,
    file: File?,
    context: Context
) {
    // The title converts strDate from yyyyMMdd to dd/MM/yyyy. If no invoice is open or it has no
    // date, the title is an empty string.
    TopAppBar(
        backgroundColor = ToolbarBackgroundColor, contentColor = ToolbarTextColor,
        title = {
            Text(text = openInvoice.value?.strDate?.changeDateFormat("yyyyMMdd", "dd/MM/yyyy") ?: "")
        },
        navigationIcon = {
            IconButton(onClick = { openInvoice.value = null }, content = {
                ResourceImage(R.drawable.arrow_isc_bco)
            })
        },
        actions = {
            if (file != null) {
                IconButton(
                    onClick = {
                        try {
                            // The existence check runs at tap time, not at composition, so a file
                            // removed after the bar was drawn still ends in the alert.
                            if (file.exists()) {
                                context.shareFile(
                                    file,
                                    "application/pdf",
                                    R.string.cupons_invoices_share
                                )
                            } else {
                                "File not found: $file".alertDialog(context)
                            }
                        } catch (e: Exception) {
                            // The log tag is the context's simple class name, with Unknown as the
                            // fallback.
                            val callerClass = context?.javaClass?.simpleName ?: "Unknown"
                            e.elog(callerClass)
                        }
                    }, content = { ResourceImage(R.drawable.factura_exportar_bco) }
                )
            }
        }
    )
}

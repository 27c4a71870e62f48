/*
 * Shows a business's invoices: a pull-to-refresh list bound to isRefreshingInvoices, a message
 * over the list when it is empty, and a button at the bottom that calls generateInvoice. Opening
 * an invoice is driven by vModel.openInvoice. When that holds an invoice whose file(context) is
 * non-null, a second scaffold with InvoiceTopBar and the PDF content slides up over the whole
 * screen. The file is worked out again from the current openInvoice value on every recomposition.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.composables.CuponsButton
import com.alletia.mobappi.ui.theme.toolbarBackgroundColor
import com.alletia.mobappi.ui.theme.toolbarTextColor

@Composable
fun CuponsBusinessInvoicesScreen(vModel: CuponsModel) {
    val invoices by vModel.invoices
    val openInvoice = vModel.openInvoice

    val context = LocalContext.current

    // file is null whenever no invoice is open; the viewer below shows only when both the invoice
    // and its file are non-null.
    val invoice =  openInvoice.value
    val file = invoice?.file(context)

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("COMPROVANTES DE USO") },
                    navigationIcon = {
                        IconButton(onClick = { vModel.onBackpressed() }) {
                            Icon(
                                imageVector = Icons.Rounded.KeyboardArrowLeft,
                                contentDescription = null,
                                modifier = Modifier.size(32.dp)
                            )
                        }
                    },
                    backgroundColor = toolbarBackgroundColor,
                    contentColor = toolbarTextColor,
                )
            }
        ) { padding ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The refresh callback is remembered per model, so SwipeRefresh keeps the same
                // lambda across recompositions.
                SwipeRefresh(
                    state = rememberSwipeRefreshState(vModel.isRefreshingInvoices.value),
                    onRefresh = remember(vModel) { { vModel.refreshInvoices() } },
                    modifier = Modifier.fillMaxSize(),
                    content = {
                        InvoiceListScreen(vModel.invoices, openInvoice)()
                    },
                    indicator = { state, trigger ->
                        SwipeRefreshIndicator(
                            state = state,
                            refreshTriggerDistance = trigger,
                            scale = true,
                            contentColor = toolbarBackgroundColor,
                            backgroundColor = Color.Transparent
                        )
                    },
                )

                // Declared after the SwipeRefresh, so it covers the list while there are no
                // invoices.
                androidx.compose.animation.AnimatedVisibility(
                    visible = invoices.isEmpty(),
                    modifier = Modifier.fillMaxSize(),
                    content = { EmptyInvoicesContent(vModel) }
                )

                // Declared last in the BottomCenter Box, so it sits at the bottom above both the
                // list and the empty-state content.
                CuponsButton(
                    text = stringResource(R.string.cupons_invoices_generate),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    onClick = remember(vModel) { { vModel.generateInvoice() } }
                )
            }

        }

        // Declared after the first Scaffold in the outer Box, so the viewer covers it completely.
        // The full-height offsets make it rise from the bottom edge and drop back out there.
        androidx.compose.animation.AnimatedVisibility(
            visible = openInvoice.value != null && file != null,
            enter = slideInVertically(
                initialOffsetY = { fullHeight -> fullHeight }
            ),
            exit = slideOutVertically(
                targetOffsetY = { fullHeight -> fullHeight }
            ),
            content = {
                Scaffold(
                    topBar = {
                        InvoiceTopBar(
                            openInvoice = openInvoice,
                            file = file,
                            context = context
                        )
                    }
                ) {
                    // The viewer scaffold's inner padding is passed to the content returned by
                    // InvoicePdfContent.
                    InvoicePdfContent(
                        context = context,
                        openInvoice = openInvoice
                    )(it)
                }
            }
        )
    }
}

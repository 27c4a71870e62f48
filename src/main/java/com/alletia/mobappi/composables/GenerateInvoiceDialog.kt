/*
 * Shows a modal dialog with a title, one text field for an invoice number and a progress button.
 * The caller owns all state: the field shows `numFactura`, each edit goes out through
 * `onNumFacturaChanged`, and the caller must pass the new value back in. The same happens with
 * `isLoading` and with whether the dialog shows at all. Submitting works two ways, from the
 * field's keyboard action or from the button, and both end in `onAction`.
 */
package com.alletia.mobappi.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.alletia.mobappi.R
import com.alletia.mobappi.ui.theme.toolbarBackgroundColor
import com.alletia.scomposecomponents.components.FillSpacer
import com.alletia.scomposecomponents.components.SProgressButton

@Composable
fun GenerateInvoiceDialog(showCondition : Boolean, numFactura : String, onNumFacturaChanged : (newValue : String) -> Unit, isLoading : Boolean, onAction : () -> Unit, onCancel : () -> Unit = { }, onDismissRequest : () -> Unit) {

    // Read during composition, outside the dialog content, so the keyboard callback can use it
    // later to clear focus.
    val manager = LocalFocusManager.current

    // When this is false nothing is composed and the dialog is gone. `onDismissRequest` must set
    // it to false, or back presses and outside taps will not close the dialog.
    if(showCondition) {
        Dialog(
            onDismissRequest = onDismissRequest
        ) {
            // Modifier order matters. The first padding leaves a 16dp margin outside the white
            // rounded background, and the second pads the content inside it. The scroll sits
            // between them so taller content can scroll within the background.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .background(Color.White, RoundedCornerShape(16.dp))
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    stringResource(id = R.string.cupons_invoices_generate_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                // `RoundedCornerShape` with an Int takes a percentage, so the corners are 35% of
                // the card's shorter side.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 0.dp),
                    shape = RoundedCornerShape(35),
                    elevation = 8.dp,
                    backgroundColor = Color.White) {
                    // Keyboard action: drop focus and submit
                    CuponsFormField(value = numFactura, onValueChange =  onNumFacturaChanged, placeholder = stringResource(id = R.string.cupons_invoices_generate_hint), modifier = Modifier.fillMaxWidth()) {
                        // `force = true` clears focus even if the focused element would not give
                        // it up.
                        manager.clearFocus(true)
                        onAction()
                    }
                }

                FillSpacer(32.dp)

                // Calls the same `onAction` as the keyboard path, but focus is not cleared first.
                // `onCancel` is a no-op unless the caller passes one.
                SProgressButton(
                    text = stringResource(R.string.cupons_invoices_generate_action),
                    isLoading = isLoading,
                    onCancel = onCancel,
                    buttonColor = toolbarBackgroundColor,
                    height = 42.dp,
                    elevation = 3.dp,
                    onAction = onAction
                )

                FillSpacer(16.dp)
            }
        }
    }
}

/*
 * Shows a modal dialog that asks the user for a DNI in order to enable coupons, while the caller
 * owns all state. The caller passes the current text, the loading flag and whether the dialog is
 * visible, and receives edits through onDniChanged. Submission reaches onAction from two places:
 * the keyboard action of the text field and the progress button. The button also receives
 * onCancel, and dismissing the dialog goes to onDismissRequest, so the caller must set
 * showCondition to false to close it.
 */
package com.alletia.mobappi.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.alletia.mobappi.R
import com.alletia.mobappi.ui.theme.greyText
import com.alletia.mobappi.ui.theme.toolbarBackgroundColor
import com.alletia.scomposecomponents.components.ResourceImage
import com.alletia.scomposecomponents.components.SProgressButton

/**
 * Stateless: the field shows exactly the dni passed in, so the caller must feed each change back
 * through dni on the next recomposition or the typed text is lost.
 */
@Composable
fun EnableCampaignDialog(
    showCondition: Boolean,
    dni: String,
    onDniChanged: (String) -> Unit,
    isLoading: Boolean,
    onAction: () -> Unit,
    onCancel: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Read here, in the composable scope, because the keyboard action lambda runs outside
    // composition and cannot read the composition local itself.
    val focusManager = LocalFocusManager.current
    // When false, nothing is emitted, so the scroll state and the field's focus are discarded and
    // start fresh the next time the dialog opens.
    if (showCondition) {
        // With default dialog properties, a back press or a tap outside calls onDismissRequest,
        // but the dialog stays open until the caller clears showCondition.
        Dialog(onDismissRequest = onDismissRequest) {
            // Order matters: the first padding insets the white rounded panel 16dp from the dialog
            // edges, and the padding after verticalScroll pads the content inside the scrolling
            // area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(Color.White, shape = RoundedCornerShape(16.dp))
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.cupons_enable_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 24.dp),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                ResourceImage(R.drawable.cupons_dni)

                Text(
                    text = stringResource(id = R.string.cupons_enable_subtitle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    color = greyText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )

                // RoundedCornerShape(35) takes a percentage of the shorter side, so a 56dp-tall
                // field gets corners of about 19.6dp.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    shape = RoundedCornerShape(35),
                    backgroundColor = Color.White,
                    elevation = 8.dp
                ) {
                    // Characters capitalization only asks the soft keyboard to type capitals and
                    // does not change what is passed to onDniChanged.
                    CuponsFormField(
                        value = dni,
                        onValueChange = onDniChanged,
                        placeholder = stringResource(id = R.string.cupons_enable_hint),
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Characters
                        )
                    ) {
                        // Keyboard action: drop focus and submit
                        focusManager.clearFocus(true)
                        // Skipped while a request is running so the keyboard cannot trigger a
                        // second submission, though focus is still cleared.
                        if (!isLoading) onAction.invoke()
                    }
                }
                Text(
                    text = stringResource(id = R.string.cupons_enable_footer),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    color = greyText,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
                // Receives the same isLoading flag as the keyboard guard above, so both submit
                // paths follow one loading state.
                SProgressButton(
                    text = stringResource(id = R.string.cupons_enable_action),
                    height = 42.dp,
                    buttonColor = toolbarBackgroundColor,
                    onAction = onAction,
                    isLoading = isLoading,
                    onCancel = onCancel,
                )
            }
        }
    }
}

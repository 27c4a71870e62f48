/*
 * Renders a business sign-up form as a stateless column of inputs bound to MutableState holders
 * owned by the caller, so each keystroke writes into the caller's state and the form recomposes
 * from it. The fields are stacked with grey dividers, and while isRegistering is true every text
 * field and the tax-type row are disabled. Tax types come from the model: the NIF field's keyboard
 * action and the tax-type row both call model.getIvaTypes(), the row toggles an animated list
 * built from ivaTypes, and tapping an entry passes it to model.selectIvaType. The shown code only
 * reads taxType and never assigns it.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.composables.CuponsFormField
import com.alletia.mobappi.datamanager.model.IvaType
import com.alletia.mobappi.ui.theme.greyBackground
import com.alletia.mobappi.ui.theme.greyText

/**
 * Holds no state of its own; every value it shows or changes is a caller-owned MutableState or
 * SnapshotStateList, so the caller can read the form's contents at submit time and the values
 * survive this composable leaving the tree.
 */
@Composable
internal fun CuponsRegisterBusinessFormContent(
    commercialName: MutableState<String>,
    fiscalName: MutableState<String>,
    address: MutableState<String>,
    nif: MutableState<String>,
    phone: MutableState<String>,
    email: MutableState<String>,
    password: MutableState<String>,
    confirmPassword: MutableState<String>,
    isRegistering: MutableState<Boolean>,
    focusManager: FocusManager,
    model: CuponsModel,
    taxType: MutableState<IvaType?>,
    isShowingIvaTypes: MutableState<Boolean>,
    ivaTypes: SnapshotStateList<IvaType>
) {
        // Children are laid out top to bottom in this order, and FocusDirection.Next follows that
        // layout order, so inserting or moving a field changes where the Next key lands.
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            CuponsFormField(
                    modifier = Modifier.fillMaxWidth(),
                    value = fiscalName.value,
                    onValueChange = fun(it: String) {
                        // Fiscal-name edits also overwrite the commercial name, so the commercial
                        // field mirrors it. For example, if the commercial name is edited to "Acme
                        // Shop" and the user then types an "S" into a fiscal name of "Acme ", the
                        // commercial name is reset to "Acme S".
                        fiscalName.value = it
                        commercialName.value = it
                    },
                    placeholder = stringResource(id = R.string.cupons_business_register_fiscal_name),
                    enabled = !isRegistering.value,
                    keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            imeAction = ImeAction.Next
                    ),
                    keyboardActions = {
                        focusManager.moveFocus(FocusDirection.Next)
                    }
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = greyBackground
                )
                CuponsFormField(
                    modifier = Modifier.fillMaxWidth(),
                    value = commercialName.value,
                    onValueChange = fun(it: String) {
                        // Mirroring is one way: editing the commercial name here leaves fiscalName
                        // untouched, until the next fiscal-name keystroke replaces it.
                        commercialName.value = it
                    },
                    placeholder = stringResource(id = R.string.cupons_business_register_commercial_name),
                    enabled = !isRegistering.value,
                    keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            imeAction = ImeAction.Next
                    ),
                    keyboardActions = {
                        focusManager.moveFocus(FocusDirection.Next)
                    }
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = greyBackground
                )
                // Sentences capitalization only hints the soft keyboard to capitalise; the stored
                // value is whatever text the field reports.
                CuponsFormField(
                    modifier = Modifier.fillMaxWidth(),
                    value = address.value,
                    onValueChange = fun(it: String) {
                        address.value = it
                    },
                    placeholder = stringResource(id = R.string.cupons_business_register_address),
                    enabled = !isRegistering.value,
                    keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            imeAction = ImeAction.Next
                    ),
                    keyboardActions = {
                        focusManager.moveFocus(FocusDirection.Next)
                    }
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = greyBackground
                )
                // Uppercase keyboard for the NIF. Its Next action also starts loading tax types,
                // so the list may already be filled when the user reaches the tax row. Leaving the
                // field by tapping elsewhere does not trigger this load.
                CuponsFormField(
                    modifier = Modifier.fillMaxWidth(),
                    value = nif.value,
                    onValueChange = fun(it: String) {
                        nif.value = it
                    },
                    placeholder = stringResource(id = R.string.cupons_business_register_nif),
                    enabled = !isRegistering.value,
                    keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Characters,
                            imeAction = ImeAction.Next
                    ),
                    keyboardActions = {
                        focusManager.moveFocus(FocusDirection.Next)
                        model.getIvaTypes()
                    }
                )

                // The divider sits above the tax-type row, which is a plain clickable Text rather
                // than a CuponsFormField, so it never takes part in keyboard focus traversal.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = greyBackground
                )

                // With no selection, only the label is shown. Otherwise the chosen title is
                // appended; if the label reads "Tax type" and the title is "General", the text
                // becomes "Tax type: General". The safe call is needed because the MutableState
                // value cannot be smart-cast after the null check.
                val taxTypeText = if (taxType.value == null) {
                    stringResource(id = R.string.cupons_business_register_tax_type)
                } else {
                    "${stringResource(id = R.string.cupons_business_register_tax_type)}: ${taxType.value?.title}"
                }
                // The clickable modifier comes before padding, so the whole padded area responds
                // to taps, and alpha halves opacity while registering. Each tap clears focus to
                // dismiss the keyboard, requests tax types again, and flips the list's visibility,
                // so tapping twice closes the list but still calls getIvaTypes() both times. Grey
                // text marks the unselected state.
                Text(
                    text = taxTypeText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            enabled = !isRegistering.value,
                            onClick = {
                                focusManager.clearFocus()
                                model.getIvaTypes()
                                isShowingIvaTypes.value = !isShowingIvaTypes.value
                            }
                        )
                        .padding(
                            horizontal = 16.dp,
                            vertical = 16.dp
                        )
                        .alpha(if (isRegistering.value) 0.5f else 1f),
                    color = if (taxType.value == null) greyText else MaterialTheme.colors.onBackground
                )

                // Opens downward from the top edge and closes back toward it. If ivaTypes is still
                // empty when opened, the area stays blank until the model adds entries.
                AnimatedVisibility(
                    visible = isShowingIvaTypes.value,
                    enter = expandVertically(
                        expandFrom = Alignment.Top
                    ),
                    exit = shrinkVertically(
                        shrinkTowards = Alignment.Top
                    )
                ) {
                    Column {
                        // Because ivaTypes is a SnapshotStateList, entries added or removed by the
                        // model recompose this loop. Each row hands its IvaType to
                        // model.selectIvaType; the selection itself changes neither taxType nor
                        // isShowingIvaTypes here.
                        ivaTypes.forEach {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { model.selectIvaType(it) }
                                    .padding(
                                        vertical = 8.dp,
                                        horizontal = 24.dp
                                    )
                            ) {
                                // weight(1f) stretches the title across the remaining row width.
                                Text(
                                    text = it.title,
                                    modifier = Modifier
                                        .weight(1f)
                                )
                            }
                        }
                    }
                }

                // Closes the tax section; it is drawn whether or not the list is expanded.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = greyBackground
                )
                // KeyboardType.Phone only picks the keyboard layout; no characters are filtered
                // here, so any text the field reports is stored.
                CuponsFormField(
                    modifier = Modifier.fillMaxWidth(),
                    value = phone.value,
                    onValueChange = fun(it: String) {
                        phone.value = it
                    },
                    placeholder = stringResource(id = R.string.cupons_business_register_phone),
                    enabled = !isRegistering.value,
                    keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Next
                    ),
                    keyboardActions = {
                        focusManager.moveFocus(FocusDirection.Next)
                    }
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = greyBackground
                )
                // The email keyboard is a layout hint only; the format is not checked in this
                // composable.
                CuponsFormField(
                    modifier = Modifier.fillMaxWidth(),
                    value = email.value,
                    onValueChange = fun(it: String) {
                        email.value = it
                    },
                    placeholder = stringResource(id = R.string.cupons_business_register_email),
                    enabled = !isRegistering.value,
                    keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Next
                    ),
                    keyboardActions = {
                        focusManager.moveFocus(FocusDirection.Next)
                    }
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = greyBackground
                )
                // isPassword is forwarded to the shared field. No capitalization is set, so the
                // keyboard's default applies.
                CuponsFormField(
                    modifier = Modifier.fillMaxWidth(),
                    value = password.value,
                    onValueChange = fun(it: String) {
                        password.value = it
                    },
                    placeholder = stringResource(id = R.string.cupons_business_register_password),
                    enabled = !isRegistering.value,
                    keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next
                    ),
                    keyboardActions = {
                        focusManager.moveFocus(FocusDirection.Next)
                    },
                    isPassword = true
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = greyBackground
                )
                // The last field shows a Done key, but pressing it runs the same moveFocus(Next)
                // as the others and starts nothing else from here; comparing this value with
                // password is left to whoever reads these states.
                CuponsFormField(
                    modifier = Modifier.fillMaxWidth(),
                    value = confirmPassword.value,
                    onValueChange = fun(it: String) {
                        confirmPassword.value = it
                    },
                    placeholder = stringResource(id = R.string.cupons_business_register_confirm_password),
                    enabled = !isRegistering.value,
                    keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Done
                    ),
                    keyboardActions = {
                        focusManager.moveFocus(FocusDirection.Next)
                    },
                    isPassword = true
                )
        }
}

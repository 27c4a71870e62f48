/*
 * Keyboard action that, when triggered from a text field, force-clears focus so the field lets go
 * of it, then asks the model to show the IVA type picker.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

import com.alletia.mobappi.activities.cupons.CuponsModel

private class ClearFocusAndShowIvaTypesAction(
    private val focusManager: FocusManager,
    private val vModel: CuponsModel
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus(true)
        vModel.showIvaTypePicker()
    }
}

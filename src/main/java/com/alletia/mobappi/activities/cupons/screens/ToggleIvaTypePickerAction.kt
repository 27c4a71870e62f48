/*
 * No-argument action that toggles the IVA type picker: it reads the current visibility flag, asks
 * the model to hide or show the picker to match, then force-clears focus.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import com.alletia.mobappi.activities.cupons.CuponsModel

private class ToggleIvaTypePickerAction(
    private val vModel: CuponsModel,
    private val focusManager: FocusManager,
    private val isShowingIvaTypesState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        if (isShowingIvaTypesState.value) {
            vModel.hideIvaTypePicker()
        } else {
            vModel.showIvaTypePicker()
        }
        // Focus is cleared in both branches, after the picker call.
        focusManager.clearFocus(true)
    }
}

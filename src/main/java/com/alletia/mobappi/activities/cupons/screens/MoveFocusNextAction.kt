/*
 * Keyboard action that ignores its scope and moves focus to the next focusable element, in the
 * order the focus system picks.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

private class MoveFocusNextAction(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Next)
    }
}

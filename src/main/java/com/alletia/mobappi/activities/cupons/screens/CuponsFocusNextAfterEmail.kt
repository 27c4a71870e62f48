/*
 * On the email field's keyboard action, moves focus to the next focusable element; the action
 * scope passed in is not used.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

private class CuponsFocusNextAfterEmail(
    private val focusManager: FocusManager
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Next)
    }
}

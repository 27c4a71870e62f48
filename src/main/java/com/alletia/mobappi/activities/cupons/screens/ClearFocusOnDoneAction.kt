/*
 * Keyboard action for the Done key: it ignores the scope and force-clears focus, so the current
 * field gives it up.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

private class ClearFocusOnDoneAction(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus(true)
    }
}

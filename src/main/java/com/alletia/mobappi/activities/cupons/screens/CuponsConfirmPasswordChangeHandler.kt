/*
 * Stores each confirm-password edit by assigning the new text to the given Compose state, so the
 * field recomposes with that value.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.runtime.MutableState

internal fun setConfirmPassword(state: MutableState<String>, value: String) {
    state.value = value
}

private class CuponsConfirmPasswordChangeHandler(
    private val confirmPassword: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        setConfirmPassword(confirmPassword, value)
    }
}

/*
 * Writes each email edit straight into the given Compose state, replacing its value with the text
 * the field reports.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.runtime.MutableState

internal fun setEmail(state: MutableState<String>, value: String) {
    state.value = value
}

private class CuponsEmailChangeHandler(
    private val email: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        setEmail(email, value)
    }
}

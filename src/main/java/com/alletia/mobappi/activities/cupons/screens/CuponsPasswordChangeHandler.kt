/*
 * Stores each password edit by assigning the new text to the given Compose state, which the field
 * then shows.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.runtime.MutableState

internal fun setPassword(state: MutableState<String>, value: String) {
    state.value = value
}

private class CuponsPasswordChangeHandler(
    private val password: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        setPassword(password, value)
    }
}

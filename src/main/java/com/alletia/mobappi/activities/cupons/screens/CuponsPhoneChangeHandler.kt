/*
 * Stores each phone edit by assigning the new text to the given Compose state, which the field
 * then shows.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.runtime.MutableState

internal fun setPhone(state: MutableState<String>, value: String) {
    state.value = value
}

private class CuponsPhoneChangeHandler(
    private val phone: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        setPhone(phone, value)
    }
}

/*
 * Text callback that replaces commercialNameState's value with each string it receives; an empty
 * string is stored as it is.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.runtime.MutableState

private class SetCommercialNameAction(private val commercialNameState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        commercialNameState.value = value
    }
}

/*
 * String callback that writes each value it receives into the address state, which recomposes
 * whatever reads it.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.runtime.MutableState

private class SetAddressAction(private val addressState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        addressState.value = value
    }
}

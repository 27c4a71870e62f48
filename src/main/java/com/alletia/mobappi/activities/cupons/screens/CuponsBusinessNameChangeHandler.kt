/*
 * Handles a new fiscal name by writing it to the fiscal state and, only while both names currently
 * match, to the commercial state as well.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.runtime.MutableState

internal fun getFiscalName(state: MutableState<String>): String = state.value

internal fun setFiscalName(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun getCommercialName(state: MutableState<String>): String = state.value

internal fun setCommercialName(state: MutableState<String>, value: String) {
    state.value = value
}

// While the commercial name still mirrors the fiscal name, keep both in sync.
private class CuponsBusinessNameChangeHandler(
    private val commercialName: MutableState<String>,
    private val fiscalName: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        val prevCommercialName = getCommercialName(commercialName)
        val prevFiscalName = getFiscalName(fiscalName)

        // For example, if both are "Acme" and the input is "Acme SL", both change; if the
        // commercial name is "Shop", it stays.
        if (prevCommercialName == prevFiscalName) {
            setCommercialName(commercialName, value)
        }

        // Written last, so the comparison above sees the old fiscal value.
        setFiscalName(fiscalName, value)
    }
}

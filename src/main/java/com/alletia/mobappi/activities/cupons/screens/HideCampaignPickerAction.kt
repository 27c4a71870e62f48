/*
 * Closes the campaign picker by writing false to the shared visibility state; repeated calls leave
 * it false.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.runtime.MutableState

internal class HideCampaignPickerAction (private val isShowingCampaignPicker: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isShowingCampaignPicker.value = false
    }
}

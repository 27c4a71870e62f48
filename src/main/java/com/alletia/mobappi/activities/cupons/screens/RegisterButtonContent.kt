/*
 * Builds the content lambda for an AnimatedVisibility block: a full-width progress button that
 * shows loading while isRegisteringState is true and calls doRegister on the model when tapped.
 * The state is read inside the lambda, so a change to it recomposes the button.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.composables.CuponsProgressButton

internal fun registerButtonContent(
    vModel: CuponsModel,
    isRegisteringState: MutableState<Boolean>
): @Composable AnimatedVisibilityScope.() -> Unit = {
    // Register Button
    CuponsProgressButton(
        text = stringResource(R.string.cupons_business_register_action),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
        isLoading = isRegisteringState.value,
        onClick = remember(vModel) { { vModel.doRegister() } }
    )
}

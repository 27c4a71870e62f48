/*
 * Draws a back-arrow icon button, tinted with the theme's primary color, whose click calls
 * vModel.onBackpressed.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.alletia.mobappi.activities.cupons.CuponsModel

@Composable
internal fun CuponsRegisterBusinessBackButton(vModel: CuponsModel) {
    @Suppress("DEPRECATION")
    IconButton(
        onClick = remember(vModel) { { vModel.onBackpressed() } },
    ) {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
            tint = MaterialTheme.colors.primary
        )
    }
}

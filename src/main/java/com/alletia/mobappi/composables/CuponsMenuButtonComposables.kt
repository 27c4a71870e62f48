/*
 * Builds a composable lambda value that lists three sample menu entries in a full-size column on a
 * Surface. Each entry pairs a label with a drawable from the app's generated R class, and each has
 * an empty click handler, so nothing happens when it is tapped.
 */
package com.alletia.mobappi.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alletia.mobappi.R

// Preview content: the coupon menu entries
val menuButtonPreview: @Composable () -> Unit = {
    Surface {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Vertical padding of 2.dp on each side leaves 4.dp between entries, much tighter than
            // the 24.dp gap in the button preview.
            CuponsMenuButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 2.dp),
                label = "VALIDAR BO",
                drawableId = R.drawable.cupons_validar_bo,
                onClick = {}
            )

            CuponsMenuButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 2.dp),
                label = "GENERAR UN NOU BO",
                drawableId = R.drawable.cupons_generar_bo,
                onClick = {}
            )

            // Drawable ids are fields of the generated R class, so a missing resource fails at
            // compile time rather than when this preview renders.
            CuponsMenuButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 2.dp),
                label = "FACTURES",
                drawableId = R.drawable.factures,
                onClick = {}
            )
        }
    }
}

/*
 * Declares a composable lambda value that stacks three sample buttons in a full-size column on a
 * Surface. All three share one label and have no-op click handlers, so they can be rendered
 * together without any real screen state.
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

// Preview content: a plain button and two progress buttons, with and without progress
val buttonPreview: @Composable () -> Unit = {
    Surface {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {

            // The padding is applied outside the button: 12.dp vertical on each side puts 24.dp
            // between neighbouring buttons.
            CuponsButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                text = "REGISTRAR-SE",
                onClick = {}
            )

            // isLoading is the only argument that differs between the two progress buttons, so any
            // visual difference between them comes from that flag.
            CuponsProgressButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                text = "REGISTRAR-SE",
                isLoading = true,
                onClick = {}
            )

            CuponsProgressButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                text = "REGISTRAR-SE",
                isLoading = false,
                onClick = {}
            )

        }
    }
}

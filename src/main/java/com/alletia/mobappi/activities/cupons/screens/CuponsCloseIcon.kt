/*
 * Composable close button whose tap runs the close-click handler on the given view model.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.alletia.mobappi.activities.cupons.CuponsModel

@Suppress("FunctionName")
internal class CuponsCloseIcon(private val vModel: CuponsModel) {
    @Composable
    operator fun invoke() {
        // Keyed on vModel, remember keeps the same handler across recompositions and builds a new
        // one only when the model instance changes.
        val onClick = remember(vModel) { CuponsCloseClick(vModel) }
        IconButton(onClick = onClick) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}

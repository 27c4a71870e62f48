/*
 * Composable info button that must be invoked with a RowScope receiver; that scope is handed to
 * the dialog handler, which passes it on for logging.
 */
package com.alletia.mobappi.activities.cupons.screens

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal class CuponsHelpIcon(private val context: Context) {
    @Composable
    operator fun RowScope.invoke() {
        // A new handler is built on every recomposition, since it is not wrapped in remember as
        // the close icon's is.
        IconButton(onClick = CuponsHelpDialogClick(context, this)) {
            Icon(imageVector = Icons.Filled.Info, contentDescription = null)
        }
    }
}

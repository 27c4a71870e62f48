package com.alletia.mobappi.composables

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * The two dialog previews differ only in the Pair's Boolean, covering both result states.
 */
val scanResultDialogValid: @Composable () -> Unit = {
    Surface {
        ScanResultDialog(
            result = Pair(true, "El bo s'ha validat correctament."),
            onClick = {}
        )
    }
}


val scanResultDialogInvalid: @Composable () -> Unit = {
    Surface {
        ScanResultDialog(
            result = Pair(false, "Bo de comerç no vàlid"),
            onClick = {}
        )
    }
}

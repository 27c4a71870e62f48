/*
 * Provides two composable lambda values that show the scan result dialog on a Surface, one for
 * each Boolean outcome.
 */
package com.alletia.mobappi.composables

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

val scanResultDialogValid: @Composable () -> Unit = {
    Surface {
        // The pair holds true here and false in the other preview, each with its own message, and
        // dismissing does nothing.
        ScanResultDialog(
            pair = Pair(true, "El bo s'ha validat correctament."),
            onDismissRequest = {}
        )
    }
}


val scanResultDialogInvalid: @Composable () -> Unit = {
    Surface {
        ScanResultDialog(
            pair = Pair(false, "Bo de comerç no vàlid"),
            onDismissRequest = {}
        )
    }
}

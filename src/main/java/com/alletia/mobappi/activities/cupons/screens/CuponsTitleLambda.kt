/*
 * Composable that shows the title state as text; reading title.value during composition makes the
 * text recompose whenever the state changes.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class CuponsTitleLambda(private val title: MutableState<String>) {
    @Composable
    operator fun invoke() {
        Text(text = title.value)
    }
}

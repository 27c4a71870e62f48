/*
 * Builds a composable lambda that, when invoked in composition, renders
 * CuponsRegisterBusinessScreen with the given model.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.runtime.Composable

import com.alletia.mobappi.activities.cupons.CuponsModel

internal fun previewContent(model: CuponsModel): @Composable () -> Unit = {
    CuponsRegisterBusinessScreen(model)
}

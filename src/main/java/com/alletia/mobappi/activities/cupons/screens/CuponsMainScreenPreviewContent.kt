/*
 * Private composable function object that draws the whole CuponsMainScreen for the model it holds.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.runtime.Composable
import com.alletia.mobappi.activities.cupons.CuponsModel

private class CuponsMainScreenPreviewContent(
    private val model: CuponsModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CuponsMainScreen(vModel = model)
    }
}

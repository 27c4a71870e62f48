/*
 * Renders a back icon button whose click delegates to the model's onBackpressed; the icon itself
 * comes from a shared composable lambda.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

import com.alletia.mobappi.activities.cupons.CuponsModel

internal class BackButtonContent(private val vModel: CuponsModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
                onClick = { vModel.onBackpressed() },
                content = `ComposableSingletons$CuponsBusinessDetailScreenKt`.`lambda-1`)
    }
}

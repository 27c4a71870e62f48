/*
 * Applies one light Material theme with this package's palette, Typography and Shapes around any
 * composable content.
 */
package com.alletia.mobappi.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * This is evaluated once when this file's class loads, so it keeps whatever ColorPrimary and
 * ColorPrimaryDark held then, and initColors must run first for resource colors to appear.
 */
private val LightColorPalette = lightColors(
    primary = ColorPrimary,
    primaryVariant = ColorPrimary,
    secondary = ColorPrimaryDark,
    background = Color.White,
    surface = Color.White
)

@Composable
fun MobappiTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = LightColorPalette,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}

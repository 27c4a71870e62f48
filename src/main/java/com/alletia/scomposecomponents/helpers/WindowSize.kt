package com.alletia.scomposecomponents.helpers

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.window.layout.WindowMetricsCalculator

/**
 * Default breakpoints for window size classes.
 */
/** Maximum logical pixels supported in a window size class of [WindowSize.Compact]. */
private val WindowCompactMaxWidth = 600.dp

/**
 * Maximum logical pixels supported in a window size class of [WindowSize.Medium].
 * Larger widths correspond to [WindowSize.Expanded].
 */
private val WindowMediumMaxWidth = 840.dp

/**
 * Represent a window size breakpoint.
 */
enum class WindowSize {
    Compact,
    Medium,
    Expanded
}

/**
 * Create an instance of [WindowSize] based on a receiver [Activity].
 */
@Composable
fun Activity.rememberWindowSizeClass(): WindowSize {
    val windowSize = rememberWindowSize(this)
    val density = LocalDensity.current

    // Window bounds are in pixels and are converted to dp before comparing with the dp
    // breakpoints. For example, 1080 px at density 2.625 is about 411 dp, which is Compact.
    return getWindowSizeClass(with(density) { windowSize.toDpSize() })
}

@Composable
private fun rememberWindowSize(activity: Activity): Size {
    val configuration = LocalConfiguration.current

    // Use remember to prevent re-calculation unless current configuration changes.
    val windowMetrics = remember(configuration) {
        // Keyed on configuration, so a rotation or resize computes the metrics again.
        WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)
    }

    return windowMetrics.bounds.toComposeRect().size
}

fun getWindowSizeClass(
    windowDpSize: DpSize
): WindowSize = when {
    // Each upper bound is exclusive: exactly 600 dp is Medium and exactly 840 dp is Expanded.
    windowDpSize.width < 0.dp -> throw IllegalArgumentException("Dp value cannot be negative")
    windowDpSize.width < WindowCompactMaxWidth -> WindowSize.Compact
    windowDpSize.width < WindowMediumMaxWidth -> WindowSize.Medium
    else -> WindowSize.Expanded
}

package com.alletia.scomposecomponents.components

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale

/**
 * Adds a pulsating animation to its content
 * @param enabled Enables/disables the animation
 * @param pulseFraction Scale fraction of the animation -- [pulse] -- that is used to animate
 * @param pulseDuration duration of the animation
 */
@Composable
fun Pulsating(
    enabled: Boolean = true,
    pulseFraction: Float = 1.2f,
    pulseDuration: Int = 1000,
    infiniteTransition: InfiniteTransition = rememberInfiniteTransition(),
    content: @Composable () -> Unit
) {
    // With Reverse the scale runs 1f to pulseFraction and back, each leg taking pulseDuration ms,
    // so the defaults give a 2000 ms pulse up to 1.2x.
    val pulse by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = pulseFraction,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = pulseDuration),
            repeatMode = RepeatMode.Reverse
        )
    )
    // The transition keeps running while disabled; only the applied scale falls back to 1f, so
    // re-enabling resumes mid-cycle.
    Box(
        modifier = Modifier.scale(if (enabled) pulse else 1f)
    ) {
        content()
    }
}

/**
 * Adds a wiggle animation to its content
 * @param enabled Enables/disables the animation
 * @param wiggleDegrees rotation angle of the animation
 * @param wiggleDuration duration of the animation
 */
@Composable
fun Wiggle(
    enabled: Boolean = true,
    wiggleDegrees: Float = 4f,
    wiggleDuration: Int = 150,
    infiniteTransition: InfiniteTransition = rememberInfiniteTransition(),
    content: @Composable () -> Unit
) {
    // Swings linearly from -wiggleDegrees to +wiggleDegrees and back, so the defaults cover 8
    // degrees every 300 ms.
    val wiggle by infiniteTransition.animateFloat(
        initialValue = -wiggleDegrees,
        targetValue = wiggleDegrees,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = wiggleDuration, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    // When disabled, the rotation is held at 0f while the transition keeps running.
    Box(
        modifier = Modifier.rotate(if (enabled) wiggle else 0f)
    ) {
        content()
    }
}

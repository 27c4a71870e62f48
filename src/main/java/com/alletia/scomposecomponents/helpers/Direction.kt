package com.alletia.scomposecomponents.helpers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.with
import com.alletia.scomposecomponents.components.simpleCrossFadeTransition
import com.alletia.scomposecomponents.components.simpleEnterTransition
import com.alletia.scomposecomponents.components.simpleEnterVerticalTransition
import com.alletia.scomposecomponents.components.simpleExitTransition
import com.alletia.scomposecomponents.components.simpleExitVerticalTransition

/**
 * The opt-in is needed because AnimatedContentScope and the with combinator are experimental
 * animation API.
 */
@OptIn(ExperimentalAnimationApi::class)
fun <T>AnimatedContentScope<T>.defaultAnimations(
    currentDirection: Direction,
    animationDuration: Int = 300,
    useCrossfadeForNone: Boolean = false
): ContentTransform {
    // animationDuration is passed unchanged to every helper. Top and Bottom use the vertical
    // variants.
    return when (currentDirection) {
        Direction.Left -> simpleExitTransition(this, animationDuration)
        Direction.Right -> simpleEnterTransition(this, animationDuration)
        Direction.Top -> simpleEnterVerticalTransition(this, animationDuration)
        Direction.Bottom -> simpleExitVerticalTransition(this, animationDuration)
        // Without crossfade, None pairs empty enter and exit transitions, so the content swaps
        // without animation.
        Direction.None -> if (useCrossfadeForNone) simpleCrossFadeTransition(this, animationDuration) else EnterTransition.None with ExitTransition.None
    }
}

/*
 * Chooses the Compose content transition for a screen change from a Direction. defaultAnimations
 * is called inside an AnimatedContent transition scope and returns one ContentTransform per
 * direction. It passes the same duration to whichever helper it picks.
 */
package com.alletia.scomposecomponents.helpers

import androidx.compose.animation.AnimatedContentTransitionScope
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
 * The way a screen change moves: sideways, vertically, or not at all.
 */
enum class Direction { Left, Right, Top, Bottom, None }

/**
 * The opt-in is needed because the with combinator is experimental animation API.
 */
@OptIn(ExperimentalAnimationApi::class)
fun <T>AnimatedContentTransitionScope<T>.defaultAnimations(
    currentDirection: Direction,
    animationDuration: Int = 300,
    useCrossfadeForNone: Boolean = false
): ContentTransform {
    // Left and Bottom use the exit helpers, and Right and Top use the enter helpers. Which way
    // each one slides is decided by those helpers.
    return when (currentDirection) {
        Direction.Left -> simpleExitTransition(animationDuration)
        Direction.Right -> simpleEnterTransition(animationDuration)
        Direction.Top -> simpleEnterVerticalTransition(animationDuration)
        Direction.Bottom -> simpleExitVerticalTransition(animationDuration)
        // Without crossfade, None pairs no enter with no exit, so the new content replaces the old
        // at once and animationDuration goes unused.
        Direction.None -> if (useCrossfadeForNone) simpleCrossFadeTransition(animationDuration) else EnterTransition.None with ExitTransition.None
    }
}

package com.alletia.scomposecomponents.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.animation.core.tween

/**
 * Both contents slide left: new content enters from the right as the old leaves to the left.
 * Duration is in milliseconds and shared, so both halves finish together.
 */
fun <T> AnimatedContentScope<T>.simpleEnterTransition(duration: Int = 250): ContentTransform {
  return slideIntoContainer(
      towards = AnimatedContentScope.SlideDirection.Left,
      animationSpec = tween(duration)
  ) with slideOutOfContainer(
      towards = AnimatedContentScope.SlideDirection.Left,
      animationSpec = tween(duration))
}

/**
 * Both move down: new content enters from the top.
 */
fun <T> AnimatedContentScope<T>.simpleEnterVerticalTransition(duration: Int = 250): ContentTransform {
  return slideIntoContainer(
      towards = AnimatedContentScope.SlideDirection.Down,
      animationSpec = tween(duration)
  ) with slideOutOfContainer(
      towards = AnimatedContentScope.SlideDirection.Down,
      animationSpec = tween(duration))
}

/**
 * Mirror of simpleEnterTransition: both move right.
 */
fun <T> AnimatedContentScope<T>.simpleExitTransition(duration: Int = 250): ContentTransform {
  return slideIntoContainer(
      towards = AnimatedContentScope.SlideDirection.Right,
      animationSpec = tween(duration)
  ) with slideOutOfContainer(
      towards = AnimatedContentScope.SlideDirection.Right,
      animationSpec = tween(duration))
}

/**
 * Mirror of the vertical enter: both move up.
 */
fun <T> AnimatedContentScope<T>.simpleExitVerticalTransition(duration: Int = 250): ContentTransform {
  return slideIntoContainer(
      towards = AnimatedContentScope.SlideDirection.Up,
      animationSpec = tween(duration)
  ) with slideOutOfContainer(
      towards = AnimatedContentScope.SlideDirection.Up,
      animationSpec = tween(duration))
}

fun <T> AnimatedContentScope<T>.simpleCrossFadeTransition(duration: Int = 250): ContentTransform {
  // Fade in and fade out run together over the same duration.
  return fadeIn(animationSpec = tween(duration)) with
      fadeOut(animationSpec = tween(duration))
}

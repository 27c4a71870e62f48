/*
 * Builds ContentTransform values for AnimatedContent. Each helper pairs an enter animation for the
 * incoming content with an exit animation for the outgoing content, and both use a tween of the
 * given length in milliseconds, 250 by default. The horizontal and vertical helpers slide both
 * pieces of content in the same direction. The enter variants move left or down and the exit
 * variants move right or up, so forward and back changes travel opposite ways. The file-level
 * opt-in covers the with infix that joins each pair.
 */
@file:OptIn(ExperimentalAnimationApi::class)

package com.alletia.scomposecomponents.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.animation.core.tween

/**
 * Sliding towards Left brings new content in from the right edge while old content leaves past the
 * left edge.
 */
fun <T> AnimatedContentTransitionScope<T>.simpleEnterTransition(duration: Int = 250): ContentTransform {
  return slideIntoContainer(
      towards = AnimatedContentTransitionScope.SlideDirection.Left,
      animationSpec = tween(duration)
  ) with slideOutOfContainer(
      towards = AnimatedContentTransitionScope.SlideDirection.Left,
      animationSpec = tween(duration))
}

/**
 * New content drops in from the top and old content leaves through the bottom.
 */
fun <T> AnimatedContentTransitionScope<T>.simpleEnterVerticalTransition(duration: Int = 250): ContentTransform {
  return slideIntoContainer(
      towards = AnimatedContentTransitionScope.SlideDirection.Down,
      animationSpec = tween(duration)
  ) with slideOutOfContainer(
      towards = AnimatedContentTransitionScope.SlideDirection.Down,
      animationSpec = tween(duration))
}

/**
 * This mirrors simpleEnterTransition, with new content entering from the left and old content
 * leaving to the right.
 */
fun <T> AnimatedContentTransitionScope<T>.simpleExitTransition(duration: Int = 250): ContentTransform {
  return slideIntoContainer(
      towards = AnimatedContentTransitionScope.SlideDirection.Right,
      animationSpec = tween(duration)
  ) with slideOutOfContainer(
      towards = AnimatedContentTransitionScope.SlideDirection.Right,
      animationSpec = tween(duration))
}

fun <T> AnimatedContentTransitionScope<T>.simpleExitVerticalTransition(duration: Int = 250): ContentTransform {
  return slideIntoContainer(
      towards = AnimatedContentTransitionScope.SlideDirection.Up,
      animationSpec = tween(duration)
  ) with slideOutOfContainer(
      towards = AnimatedContentTransitionScope.SlideDirection.Up,
      animationSpec = tween(duration))
}

/**
 * Both fades run at the same time for the same duration, so the two contents overlap partly
 * transparent.
 */
fun <T> AnimatedContentTransitionScope<T>.simpleCrossFadeTransition(duration: Int = 250): ContentTransform {
  return fadeIn(animationSpec = tween(duration)) with
      fadeOut(animationSpec = tween(duration))
}

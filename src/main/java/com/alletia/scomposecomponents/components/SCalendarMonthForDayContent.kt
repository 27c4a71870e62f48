/*
 * Default month day content slot that composes nothing and returns null for every Day it is given.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.alletia.scomposecomponents.helpers.Day

internal val SCalendarMonthForDayContent: @Composable BoxScope.(Day) -> Nothing? = { null }

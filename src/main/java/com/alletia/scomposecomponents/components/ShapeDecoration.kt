package com.alletia.scomposecomponents.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * How a Shapeable draws one of its corners or side notches.
 */
enum class CornerType {
    NONE, CUT, ROUNDED
}

/**
 * One corner or side notch of a Shapeable. For ROUNDED, size is the diameter of the arc.
 */
data class ShapeCorner(val type: CornerType = CornerType.NONE, val size: Dp = 0.dp)

/**
 * The four corners and the two side notches of a Shapeable. middlePosition is the notches' height
 * as a fraction of the shape's height (rounded notches only).
 */
data class ShapeDecoration(
    val topStart: ShapeCorner = ShapeCorner(),
    val topEnd: ShapeCorner = ShapeCorner(),
    val bottomEnd: ShapeCorner = ShapeCorner(),
    val bottomStart: ShapeCorner = ShapeCorner(),
    val middleEnd: ShapeCorner = ShapeCorner(),
    val middleStart: ShapeCorner = ShapeCorner(),
    val middlePosition: Float = 0.5f
)

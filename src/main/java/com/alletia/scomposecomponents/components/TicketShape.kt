package com.alletia.scomposecomponents.components

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A ticket outline: rounded corners and a semicircular notch on each side at cutoutPosition of the
 * height (0.5 is the middle). A cutoutRadius of 0.dp leaves the sides straight.
 */
fun TicketShape(cornerRadius: Dp, cutoutRadius: Dp, cutoutPosition: Float = 0.5f): Shape {
    val corner = ShapeCorner(CornerType.ROUNDED, cornerRadius * 2)
    val cutout = if (cutoutRadius > 0.dp) ShapeCorner(CornerType.ROUNDED, cutoutRadius * 2) else ShapeCorner()
    return Shapeable(
        ShapeDecoration(
            topStart = corner,
            topEnd = corner,
            bottomEnd = corner,
            bottomStart = corner,
            middleEnd = cutout,
            middleStart = cutout,
            middlePosition = cutoutPosition
        )
    )
}

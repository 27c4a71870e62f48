/*
 * Defines a Shape whose outline is a row of full-height rectangles for dotted or dashed strokes.
 * The step value is adjusted so that a whole number of segments exactly fills the width, and ratio
 * sets the filled share of each step.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

data class DottedShape(
  val step: Dp,
  val ratio: Float = 0.5f
) : Shape {
  override fun createOutline(
    size: Size,
    layoutDirection: LayoutDirection,
    density: Density
  ): Outline.Generic {

    val path = Path()
    val stepPx = density.run { step.toPx() }
    val quantity = (size.width / stepPx).roundToInt()

    // For example, width 100px and step 30px give 3.33, which rounds to 3 segments, so realStep is
    // 33.33px and each rectangle is 16.67px wide at ratio 0.5.
    val realStep = size.width / quantity

    val square = Size(
        width = realStep * ratio,
        height = size.height
    )

    (0 until quantity).forEach {
      path.addRect(Rect(
          offset = Offset(
              x = realStep * it,
              y = 0f
          ),
          size = square
      ))
    }

    path.close()

    return Outline.Generic(path)
  }
}

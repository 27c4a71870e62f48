/*
 * Turns a ShapeDecoration into a Compose Shape by tracing one Path around the layout box and
 * returning it as a generic outline. createOutline converts every corner and middle size to
 * pixels. It then walks clockwise through top start, top end, the middle of the end edge, bottom
 * end, bottom start and the middle of the start edge. At each stop the CornerType picks the
 * segment: NONE and CUT share straight diagonal lines, and ROUNDED draws an arc. Each segment
 * continues from the point where the previous one ended.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Holds only the decoration, and the outline is rebuilt from it on every createOutline call with
 * the size and density Compose passes in.
 */
class Shapeable(private val decoration: ShapeDecoration) : Shape {

    /**
     * with(density) lets each Dp size call toPx. layoutDirection is never read, so start always
     * maps to the left edge and end to the right edge.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline = with(density) {
        val topStartCorner = decoration.topStart.size.toPx()
        val topEndCorner = decoration.topEnd.size.toPx()
        val bottomEndCorner = decoration.bottomEnd.size.toPx()
        val bottomStartCorner = decoration.bottomStart.size.toPx()

        val middleEndCut = decoration.middleEnd.size.toPx()
        val middleStartCut = decoration.middleStart.size.toPx()
        val middlePosition = decoration.middlePosition

        val clipPath = Path().apply {
            // Top Start
            when (decoration.topStart.type) {
                // NONE falls through to the cut lines, so a NONE corner looks square only when its
                // size is zero; with a size of 8px it still shaves an 8px diagonal.
                CornerType.NONE, CornerType.CUT -> {
                    moveTo(0f, topStartCorner)
                    lineTo(topStartCorner, 0f)
                }
                CornerType.ROUNDED -> {
                    // For ROUNDED the size is the diameter of a circle in a size-by-size box, not
                    // the radius: 16dp at density 2 gives a 32px box and a 16px radius. Angles run
                    // clockwise on screen, so 180 to 270 goes from the left of that box to its
                    // top.
                    arcTo(
                        rect = Rect(offset = Offset(0f, 0f), size = Size(topStartCorner, topStartCorner)),
                        startAngleDegrees = 180f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false
                    )
                }
            }

            // Top End
            when (decoration.topEnd.type) {
                CornerType.NONE, CornerType.CUT -> {
                    lineTo(size.width - topEndCorner, 0f)
                    lineTo(size.width, topEndCorner)
                }
                CornerType.ROUNDED -> {
                    arcTo(
                        rect = Rect(offset = Offset(size.width - topEndCorner, 0f), size = Size(topEndCorner, topEndCorner)),
                        startAngleDegrees = 270f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false
                    )
                }
            }

            // Middle End
            when (decoration.middleEnd.type) {
                CornerType.NONE, CornerType.CUT -> {
                    // The straight notch is always centered at half the height and does not read
                    // middlePosition. With height 100 and cut 10, it runs from (width, 40) in to
                    // (width - 10, 50) and back out to (width, 60).
                    lineTo(size.width, (size.height / 2f) - middleEndCut)
                    lineTo(size.width - middleEndCut, size.height / 2f)
                    lineTo(size.width, (size.height / 2f) + middleEndCut)
                }
                CornerType.ROUNDED -> {
                    // The rounded notch centers a circle of diameter middleEndCut on the end edge
                    // at height * middlePosition. Starting at the circle's top (270) and sweeping
                    // -180 passes its leftmost, inward point, so a half circle is cut into the
                    // shape.
                    arcTo(
                        rect = Rect(
                            offset = Offset(size.width - (middleEndCut / 2), (size.height * middlePosition) - (middleEndCut / 2)),
                            size = Size(middleEndCut, middleEndCut)
                        ),
                        startAngleDegrees = 270f,
                        sweepAngleDegrees = -180f,
                        forceMoveTo = false
                    )
                }
            }

            // Bottom End
            when (decoration.bottomEnd.type) {
                CornerType.NONE, CornerType.CUT -> {
                    lineTo(size.width, size.height - bottomEndCorner)
                    lineTo(size.width - bottomEndCorner, size.height)
                }
                CornerType.ROUNDED -> {
                    // Sweeps from the right of the box (0) to its bottom (90), which carries the
                    // path on toward the bottom edge.
                    arcTo(
                        rect = Rect(
                            offset = Offset(size.width - bottomEndCorner, size.height - bottomEndCorner),
                            size = Size(bottomEndCorner, bottomEndCorner)
                        ),
                        startAngleDegrees = 0f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false
                    )
                }
            }

            // Bottom Start
            when (decoration.bottomStart.type) {
                CornerType.NONE, CornerType.CUT -> {
                    lineTo(bottomStartCorner, size.height)
                    lineTo(0f, size.height - bottomStartCorner)
                }
                CornerType.ROUNDED -> {
                    arcTo(
                        rect = Rect(
                            offset = Offset(0f, size.height - bottomStartCorner),
                            size = Size(bottomStartCorner, bottomStartCorner)
                        ),
                        startAngleDegrees = 90f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false
                    )
                }
            }

            // Middle Start
            when (decoration.middleStart.type) {
                CornerType.NONE, CornerType.CUT -> {
                    lineTo(0f, (size.height / 2f) + middleStartCut)
                    lineTo(middleStartCut, size.height / 2f)
                    lineTo(0f, (size.height / 2f) - middleStartCut)
                }
                CornerType.ROUNDED -> {
                    // Mirrors the end notch: the circle is centered on the left edge, and the
                    // sweep runs from its bottom (90) back through its rightmost point to its top,
                    // because the path travels upward on this side.
                    arcTo(
                        rect = Rect(
                            offset = Offset(0f - (middleStartCut / 2), (size.height * middlePosition) - (middleStartCut / 2)),
                            size = Size(middleStartCut, middleStartCut)
                        ),
                        startAngleDegrees = 90f,
                        sweepAngleDegrees = -180f,
                        forceMoveTo = false
                    )
                }
            }
        }
        // Outline.Generic accepts any path, and the arcs and notches need that because the result
        // is not a plain rectangle or rounded rectangle.
        Outline.Generic(clipPath)
    }
}

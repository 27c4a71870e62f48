/*
 * Draws the next-month arrow image, tinted with monthArrowTint; when no resource id was given,
 * nothing is drawn.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

internal class NextMonthArrow(
    private val nextMonthArrowResource: Int?,
    private val monthArrowTint: Color
) {
    @Composable
    fun invoke() {
        // The elvis return exits invoke before ResourceImage is called when the resource id is
        // null.
        ResourceImage(
            resource = nextMonthArrowResource ?: return,
            colorFilter = ColorFilter.tint(monthArrowTint)
        )
    }
}

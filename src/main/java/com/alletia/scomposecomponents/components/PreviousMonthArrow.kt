/*
 * Draws the previous-month arrow image, tinted with monthArrowTint; when no resource id was given,
 * nothing is drawn.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

internal class PreviousMonthArrow(
    private val previousMonthArrowResource: Int?,
    private val monthArrowTint: Color
) {
    @Composable
    fun invoke() {
        // The elvis return exits invoke before ResourceImage is called when the resource id is
        // null, so no tint is applied.
        ResourceImage(
            resource = previousMonthArrowResource ?: return,
            colorFilter = ColorFilter.tint(monthArrowTint)
        )
    }
}

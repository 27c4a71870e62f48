package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Takes all the free height of the column, shared with any other weighted children.
 */
@Composable
fun ColumnScope.FillSpacer() {
    Spacer(Modifier.weight(1f))
}

/**
 * Takes all the free width of the row, shared with any other weighted children.
 */
@Composable
fun RowScope.FillSpacer() {
    Spacer(Modifier.weight(1f))
}

/**
 * A fixed square gap, so it works the same in a row, a column or a list item. Callers name its
 * side size, height or fixedSize; each name defaults to the one before it.
 */
@Composable
fun FillSpacer(size: Dp = 0.dp, height: Dp = size, fixedSize: Dp = height) {
    Spacer(Modifier.size(fixedSize))
}

/*
 * Is true only for rows above 7; row 7 itself gives false.
 */
package com.alletia.scomposecomponents.components

internal object CurrentDayPredicate : (Int) -> Boolean {
    override fun invoke(currentRow: Int): Boolean {
        return currentRow > 7
    }
}

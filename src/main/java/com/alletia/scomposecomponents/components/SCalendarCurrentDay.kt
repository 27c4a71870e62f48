/*
 * Returns true only for days above 7: 8 gives true, 7 gives false.
 */
package com.alletia.scomposecomponents.components

internal object SCalendarCurrentDay: (Int) -> Boolean {
    override operator fun invoke(day: Int) = day > 7
}

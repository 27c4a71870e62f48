/*
 * Identity mapping that returns the given string unchanged, for use as a String-to-String
 * function.
 */
package com.alletia.scomposecomponents.components

internal object SCalendarMonthForStringIdentity: (String) -> String {
    override operator fun invoke(it: String) = it
}

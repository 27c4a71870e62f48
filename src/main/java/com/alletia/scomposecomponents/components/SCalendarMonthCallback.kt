/*
 * Month callback that ignores the Month it receives and does nothing.
 */
package com.alletia.scomposecomponents.components

import com.alletia.scomposecomponents.helpers.Month

internal object SCalendarMonthCallback: (Month) -> Unit {
    override operator fun invoke(it: Month) {
    }
}

package com.alletia.scomposecomponents.components

import com.alletia.scomposecomponents.helpers.Month

/**
 * Adds one to the passed Month's year, changing that Month in place.
 */
internal object NextYearShowingMonth: ((Month) -> Unit) {
    override operator fun invoke(month: Month) {
        month.year += 1
    }
}

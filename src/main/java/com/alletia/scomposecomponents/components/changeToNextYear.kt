/*
 * Moves the pager by passing a page offset of 12 to changeToAdd.
 */
package com.alletia.scomposecomponents.components

import com.google.accompanist.pager.PagerState

internal suspend fun changeToNextYear(
    pagerState: PagerState
) {
    return changeToAdd(
        pagerState = pagerState,
        page = 12
    )
}

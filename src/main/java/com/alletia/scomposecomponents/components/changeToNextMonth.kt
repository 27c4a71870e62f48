/*
 * Moves the pager by passing a page offset of 1 to changeToAdd.
 */
package com.alletia.scomposecomponents.components

import com.google.accompanist.pager.PagerState

internal suspend fun changeToNextMonth(
    pagerState: PagerState
) {
    return changeToAdd(
        pagerState = pagerState,
        page = 1
    )
}

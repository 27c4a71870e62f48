package com.alletia.scomposecomponents.components

import com.google.accompanist.pager.PagerState

/**
 * Animates the pager by page pages from the current one: ±1 is a month, ±12 a year.
 */
internal suspend fun changeToAdd(
    pagerState: PagerState,
    page: Int
) {
    pagerState.animateScrollToPage(pagerState.currentPage + page)
}

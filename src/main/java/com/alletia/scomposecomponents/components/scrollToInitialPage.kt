/*
 * Jumps the pager directly to initialPage without animating, suspending until the scroll finishes.
 */
package com.alletia.scomposecomponents.components

import com.google.accompanist.pager.PagerState

internal suspend fun scrollToInitialPage(pagerState: PagerState, initialPage: Int) {
    pagerState.scrollToPage(initialPage)
}

/*
 * A click handler that launches changeToNextYear on the shared pager in the given scope, so the
 * suspend pager move runs off the caller's path.
 */
package com.alletia.scomposecomponents.components

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NextYearClick(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
): Function0<Unit> {
    override fun invoke() {
        launchChangeToNextYear()
    }

    fun launchChangeToNextYear() {
        scope.launch { changeToNextYear(pagerState) }
    }
}

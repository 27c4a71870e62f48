/*
 * A click handler that launches changeToPreviousYear on the shared pager in the given scope, so
 * the suspend pager move runs off the caller's path.
 */
package com.alletia.scomposecomponents.components

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PreviousYearClick(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
): Function0<Unit> {
    override fun invoke() {
        launchChangeToPreviousYear()
    }

    fun launchChangeToPreviousYear() {
        scope.launch { changeToPreviousYear(pagerState) }
    }
}

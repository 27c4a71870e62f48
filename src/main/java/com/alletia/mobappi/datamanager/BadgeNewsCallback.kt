/*
 * Wraps a badge-news response as a no-argument function that calls the listener; a null or not-ok
 * result sets the error flag and passes an empty list.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.BadgeNewsBadge
import com.alletia.mobappi.datamanager.responses.BadgeNewsResponse

internal class BadgeNewsCallback(
    private val listener: ((error: Boolean, errorDescription: String, array: List<BadgeNewsBadge>) -> Unit),
    private val result: BadgeNewsResponse?
) :
    () -> Unit {
    override fun invoke() {
        listener(result?.isOk() != true, result.getSafeMessage(), result?.arrayBadges ?: listOf())
    }

}

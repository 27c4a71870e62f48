/*
 * Hands an already held event list to the listener, always flagged as success, with the default
 * error text.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.objects.events.SEvent

internal class EventsCachedCallback(
    private val listener: ((error: Boolean, errorDescription: String, list: List<SEvent>) -> Unit),
    private val list: List<SEvent>
) : () -> Unit {
    override fun invoke() {
        listener(false, getDefaultError(), list)
    }
}

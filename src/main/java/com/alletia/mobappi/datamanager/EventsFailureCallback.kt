/*
 * Reports a failed events request to the listener: error flag set, default error text and an empty
 * list.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.objects.events.SEvent

internal class EventsFailureCallback(private val listener: ((error: Boolean, errorDescription: String, list: List<SEvent>) -> Unit)) :
    () -> Unit {
    override fun invoke() {
        listener(true, getDefaultError(), listOf())
    }
}

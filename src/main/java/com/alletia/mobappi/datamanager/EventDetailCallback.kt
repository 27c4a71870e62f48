/*
 * Defers passing an event detail to the listener; the error flag is the negation of the response's
 * getSafeIsOk check, and the response is passed along as is.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.objects.events.EventDetail
import com.alletia.tools.getSafeIsOk

internal class EventDetailCallback(private val listener: ((error: Boolean, errorDescription: String, event: EventDetail) -> Unit), private val response: EventDetail) :
    () -> Unit {
    override fun invoke() {
        listener(response.getSafeIsOk().not(), response.getSafeMessage(), response)
    }

}

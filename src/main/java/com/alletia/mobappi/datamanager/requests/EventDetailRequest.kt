/*
 * Request carrying the event id eid, passing idSection on to BaseRequest's constructor.
 */
package com.alletia.mobappi.datamanager.requests

open class EventDetailRequest(
    val eid: Int,
    idSection: Int
) : BaseRequest(idSection)

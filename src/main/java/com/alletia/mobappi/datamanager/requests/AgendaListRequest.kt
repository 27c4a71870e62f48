package com.alletia.mobappi.datamanager.requests

/**
 * Requests agenda for one year; catid may be omitted, idSection goes to BaseRequest.
 */
open class AgendaListRequest(val year: Int, val catid: Int? = null, idSection: Int) : BaseRequest(idSection)

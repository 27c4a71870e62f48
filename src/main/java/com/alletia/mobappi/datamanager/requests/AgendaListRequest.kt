package com.alletia.mobappi.datamanager.requests

/**
 * Requests agenda for one year; the organizer is sent as catid and may be omitted; moduleId goes to BaseRequest as idSection.
 */
open class AgendaListRequest(val year: Int, organizer: Int? = null, moduleId: Int) : BaseRequest(moduleId) { val catid = organizer }

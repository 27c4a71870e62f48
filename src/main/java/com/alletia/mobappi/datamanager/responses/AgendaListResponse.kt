/*
 * Wraps a list of SEvent entries in a BaseResponse, and is open for subclassing.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.objects.events.SEvent
import com.alletia.tools.BaseResponse

open class AgendaListResponse(val array: List<SEvent>) : BaseResponse()

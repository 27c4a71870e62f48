/*
 * Gson type token carrying the EventDetail type for deserialization.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.objects.events.EventDetail

class EventDetailTypeToken : TypeToken<EventDetail>()

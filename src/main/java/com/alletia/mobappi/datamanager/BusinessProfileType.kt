/*
 * Gson type token for BusinessProfileResponse, preserved at runtime by subclassing.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.datamanager.responses.BusinessProfileResponse

internal class BusinessProfileType : TypeToken<BusinessProfileResponse>()

/*
 * Gson type token for BusinessListResponse; subclassing keeps the generic argument readable.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.datamanager.responses.BusinessListResponse

internal class BusinessListType : TypeToken<BusinessListResponse>()

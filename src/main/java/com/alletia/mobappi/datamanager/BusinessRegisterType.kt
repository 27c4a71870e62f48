/*
 * Gson type token for BusinessRegisterResponse; subclassing keeps the type argument at runtime.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.datamanager.responses.BusinessRegisterResponse

internal class BusinessRegisterType : TypeToken<BusinessRegisterResponse>()

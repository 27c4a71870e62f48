/*
 * Gson type token for BusinessLoginResponse, kept at runtime through subclassing.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.datamanager.responses.BusinessLoginResponse

internal class BusinessLoginType : TypeToken<BusinessLoginResponse>()

/*
 * Gson type token for BaseResponse, captured at runtime by subclassing.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

internal class BusinessTaxTypesBaseType : TypeToken<BaseResponse>()

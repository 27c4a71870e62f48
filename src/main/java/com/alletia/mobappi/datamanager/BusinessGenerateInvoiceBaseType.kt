/*
 * Gson type token for BaseResponse; subclassing keeps the type argument at runtime.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

internal class BusinessGenerateInvoiceBaseType : TypeToken<BaseResponse>()

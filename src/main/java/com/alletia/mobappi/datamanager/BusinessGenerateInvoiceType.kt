/*
 * Subclass that lets Gson see BaseResponse as the target type at runtime.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

internal class BusinessGenerateInvoiceType : TypeToken<BaseResponse>()

/*
 * Gson type token for BaseResponse, preserved through subclassing TypeToken.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

internal class CupoDetailBaseType : TypeToken<BaseResponse>()

/*
 * Subclass that lets Gson see BaseResponse as the target type.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

internal class CuponsValidateBaseType : TypeToken<BaseResponse>()

/*
 * Gson type token carrying the BaseResponse type for deserialization.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class PlaceDetailBaseResponseTypeToken : TypeToken<BaseResponse>()

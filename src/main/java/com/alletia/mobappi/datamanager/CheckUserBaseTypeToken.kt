/*
 * Gson type token that describes BaseResponse so a check-user reply can be read as the base
 * response type.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class CheckUserBaseTypeToken : TypeToken<BaseResponse>()

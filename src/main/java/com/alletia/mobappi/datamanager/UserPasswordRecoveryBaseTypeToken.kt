/*
 * Gson type token that describes BaseResponse for reading a password recovery reply.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class UserPasswordRecoveryBaseTypeToken : TypeToken<BaseResponse>()

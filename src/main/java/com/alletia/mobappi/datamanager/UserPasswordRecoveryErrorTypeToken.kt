/*
 * Gson type token that describes BaseResponse for reading a password recovery error reply.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class UserPasswordRecoveryErrorTypeToken : TypeToken<BaseResponse>()

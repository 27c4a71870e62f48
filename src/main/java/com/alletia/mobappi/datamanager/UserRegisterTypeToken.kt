/*
 * Gson type token that describes UserRegisterResponse so the full registration reply can be
 * deserialized.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.datamanager.responses.UserRegisterResponse

class UserRegisterTypeToken : TypeToken<UserRegisterResponse>()

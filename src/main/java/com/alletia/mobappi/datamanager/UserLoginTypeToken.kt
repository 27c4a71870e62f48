/*
 * Gson type token that describes UserPasswordResponse so the full login reply can be deserialized.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.datamanager.responses.UserPasswordResponse

class UserLoginTypeToken : TypeToken<UserPasswordResponse>()

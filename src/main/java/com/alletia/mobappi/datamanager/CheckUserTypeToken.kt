/*
 * Gson type token that describes CheckUserResponse so the full check-user reply can be
 * deserialized.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.datamanager.responses.CheckUserResponse

class CheckUserTypeToken : TypeToken<CheckUserResponse>()

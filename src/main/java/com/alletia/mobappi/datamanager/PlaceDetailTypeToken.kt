/*
 * Gson type token carrying the PlaceDetailResponse type for deserialization.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.datamanager.model.PlaceDetailResponse

class PlaceDetailTypeToken : TypeToken<PlaceDetailResponse>()

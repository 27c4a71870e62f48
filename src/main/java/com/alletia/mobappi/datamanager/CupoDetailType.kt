/*
 * Gson type token for CupoDetailResponse, captured at runtime by subclassing.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.datamanager.responses.CupoDetailResponse

internal class CupoDetailType : TypeToken<CupoDetailResponse>()

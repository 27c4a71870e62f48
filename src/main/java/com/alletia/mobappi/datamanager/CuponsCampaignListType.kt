/*
 * Gson type token for CuponsCategoriesResponse; subclassing keeps the generic argument at runtime.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.datamanager.responses.CuponsCategoriesResponse

internal class CuponsCampaignListType : TypeToken<CuponsCategoriesResponse>()

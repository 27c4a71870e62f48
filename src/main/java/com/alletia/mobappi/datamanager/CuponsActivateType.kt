/*
 * Gson type token for CuponsActivateResponse, preserved at runtime by subclassing.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.datamanager.responses.CuponsActivateResponse

internal class CuponsActivateType : TypeToken<CuponsActivateResponse>()

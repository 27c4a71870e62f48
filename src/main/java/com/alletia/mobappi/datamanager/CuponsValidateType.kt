/*
 * Gson type token for CuponsValidateResponse, preserved at runtime by subclassing.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.datamanager.responses.CuponsValidateResponse

internal class CuponsValidateType : TypeToken<CuponsValidateResponse>()

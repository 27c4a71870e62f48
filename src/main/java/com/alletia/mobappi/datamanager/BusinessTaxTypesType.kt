/*
 * Subclass that lets Gson see IvaTypesResponse as the target type.
 */
package com.alletia.mobappi.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.datamanager.responses.IvaTypesResponse

internal class BusinessTaxTypesType : TypeToken<IvaTypesResponse>()

/*
 * Response wrapping a list of IvaType entries that may be null.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.IvaType
import com.alletia.tools.BaseResponse

data class IvaTypesResponse(
        val arrayIvaTypes: List<IvaType>?): BaseResponse()

/*
 * Carries search and filter flags, two latitude/longitude pairs and two image URL strings; it is
 * also Serializable, unlike the sibling responses.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.tools.BaseResponse
import java.io.Serializable

data class RoutesConfigResponse(
    val isSearchAvailable: Boolean,
    val isFilterAvailable: Boolean,
    val latSup: Double,
    val lonSup: Double,
    val latInf: Double,
    val lonInf: Double,
    val strUrlPinFavImg: String,
    val strUrlPinImg: String
) : BaseResponse(), Serializable

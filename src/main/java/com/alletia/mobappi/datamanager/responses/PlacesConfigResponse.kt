/*
 * Holds place settings: filter and search flags, latitude and longitude bounds, and two pin image
 * URLs.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.tools.BaseResponse

data class PlacesConfigResponse(
        val isFilterAvailable: Boolean, val isSearchAvailable: Boolean, val latInf: Double, val latSup: Double,
        val lonInf: Double,
        val lonSup: Double, val strUrlPinFavImg: String, val strUrlPinImg: String
): BaseResponse()

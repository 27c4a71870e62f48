/*
 * Holds a place's details: coordinates, address, city, postcode, URL, catId and lists of ArrayMail
 * and ArrayPhone entries. It extends BaseResponse and inherits whatever that class declares.
 */
package com.alletia.mobappi.datamanager.model

import com.alletia.tools.BaseResponse

data class PlaceDetailResponse(
        val arrayMail: List<ArrayMail>,
        val arrayPhone: List<ArrayPhone>,
        val id: Int,
        val lat: Double,
        val lon: Double,
        val strAddress: String,
        val strCP: String,
        val strCity: String,
        val strTitle: String,
        val strUrl: String,
        val catId: Int
                          ) : BaseResponse()

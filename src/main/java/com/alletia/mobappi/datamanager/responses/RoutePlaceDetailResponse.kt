/*
 * Holds the details of one route place: texts, address, contact and image lists, coordinates, and
 * web, video and audio URLs.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.ArrayImg
import com.alletia.mobappi.datamanager.model.ArrayMail
import com.alletia.mobappi.datamanager.model.ArrayPhone
import com.alletia.tools.BaseResponse

/**
 * A plain class, not a data class, so no equals, copy or toString are generated.
 */
class RoutePlaceDetailResponse(
        val id: Int,
        val strTitle: String,
        val strSubTitle: String,
        val strDesc: String,
        val strAddress: String,
        val strCP: String,
        val strCity: String,
        val arrayPhone: List<ArrayPhone>,
        val arrayMail: List<ArrayMail>,
        val arrayImg: List<ArrayImg>,
        val lat: Double,
        val lon: Double,
        val strUrl: String,
        val strUrlVideo: String,
        val strUrlAudio: String) : BaseResponse()

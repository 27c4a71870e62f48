package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.requests.airlaunch.AirlaunchBaseRequest
import com.alletia.mobappi.datamanager.requests.airlaunch.CategoriesRequest
import com.alletia.mobappi.datamanager.responses.airlaunch.CategoriesResponse
import com.alletia.mobappi.datamanager.responses.airlaunch.CountResponse
import com.alletia.mobappi.datamanager.responses.airlaunch.NewNotificationResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Airlaunch push inbox calls, relative to the Airlaunch base URL of DatamanagerAirlaunch. Every
 * call posts its request as a JSON body.
 */
interface AirlaunchService {

    @POST("notifications/count")
    fun notificationCount(@Body request: AirlaunchBaseRequest): Call<CountResponse>

    @POST("notifications/list")
    fun notificationList(@Body request: AirlaunchBaseRequest): Call<NewNotificationResponse>

    @POST("categories/list")
    fun categoryList(@Body request: CategoriesRequest): Call<CategoriesResponse>
}

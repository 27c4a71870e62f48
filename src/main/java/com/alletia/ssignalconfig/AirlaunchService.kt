package com.alletia.ssignalconfig

import com.alletia.mobappi.datamanager.responses.airlaunch.CountResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The push server's calls, relative to the base URL set in OneSignalDatamanager. Every call posts
 * its request as a JSON body.
 */
interface AirlaunchService {

    @POST("notifications/list")
    fun notificationList(@Body request: AirlaunchListRequest): Call<NotificationListResponse>

    @POST("categories/list")
    fun categoryList(@Body request: AirlaunchCategoriesRequest): Call<CategoryListResponse>

    @POST("notifications/count")
    fun notificationCount(@Body request: AirlaunchBaseRequest): Call<CountResponse>
}

/*
 * Connects the app to a remote push-notification service over Retrofit and mirrors its
 * notifications and categories into local Room tables. The fetch functions build a request from
 * saved preferences and the device locale, send it inside a background block, write the results
 * through the DAOs and report back to callers inside a main block. Callers read the stored rows
 * through LiveData. The saved last-update stamp links successive notification fetches, since each
 * successful non-empty fetch moves it forward.
 */
package com.alletia.mobappi.datamanager

import androidx.lifecycle.LiveData
import com.alletia.mobappi.datamanager.requests.airlaunch.AirlaunchBaseRequest
import com.alletia.mobappi.datamanager.requests.airlaunch.CategoriesRequest
import com.alletia.mobappi.datamanager.responses.airlaunch.CategoriesResponse
import com.alletia.mobappi.datamanager.responses.airlaunch.NewNotificationResponse
import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchDB
import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchNotification
import com.alletia.mobappi.datamanager.room.airlaunch.model.AirlaunchCategory
import com.alletia.mobappi.helpers.AirlaunchPrefs
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.skotlinextensions.toString
import com.alletia.ssignalconfig.AirlaunchPrefs as SignalPrefs
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private val notificationsDao by lazy { AirlaunchDB.db.notificationsDao() }
private val categoriesDao by lazy { AirlaunchDB.db.categoriesDao() }

/**
 * Built on first use; the base URL can be overridden through a JVM system property, otherwise the
 * default address is used.
 */
private val pushService by lazy {
    Retrofit.Builder()
            .baseUrl(System.getProperty("mobappi.airlaunchUrl", "https://api.airlaunch.io/app/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(AirlaunchService::class.java)
}

/**
 * Uses a blocking execute() call, which is possible because it runs inside the background block.
 */
fun getNotificationCount(listener: CountListener) = background {
    val response = try {
        pushService.notificationCount(
                AirlaunchBaseRequest(
                        strDate = AirlaunchPrefs.lastUpdate,
                        strToken = "YOUR_AIRLAUNCH_APP_TOKEN",
                        strLang = Locale.getDefault().language,
                        sdid = SignalPrefs.sdid,
                        strPlatform = "android"
                )
        ).execute().body()
    } catch (e: Exception) {
        // Any failure is logged and turned into a null response, so callers never see the
        // exception.
        e.elog("Datamanager")
        null
    }

    // Delivers 0 when the call threw or returned no body, so the listener can't tell a real zero
    // from a failure.
    main { listener.onSuccess(response?.count ?: 0) }
}


fun getNewNotifications(filters: String, listener: ((isError: Boolean, errorMessage:String) -> Unit)) = background {
    // The saved sdid is sent as the device identifier.
    pushService.notificationList(
            AirlaunchBaseRequest(
                    strDate = AirlaunchPrefs.lastUpdate,
                    strToken = "YOUR_AIRLAUNCH_APP_TOKEN",
                    strLang = Locale.getDefault().language,
                    sdid = SignalPrefs.sdid,
                    strPlatform = "android",
                    strFilter = filters
            )
    ).enqueue(object : Callback<NewNotificationResponse> {
        override fun onFailure(call: Call<NewNotificationResponse>, t: Throwable) {
            // A cancelled call stays silent, so the listener is not invoked at all in that case.
            if (!call.isCanceled) main { listener(true, defaultError) }
        }

        override fun onResponse(call: Call<NewNotificationResponse>, response: Response<NewNotificationResponse>) {
            background {
                // Runs on every HTTP response, before the body is checked, so existing rows are
                // marked read even when the body is null or not ok.
                markAllNotificationsAsRead()

                response.body()?.let {
                    if (it.isOk) {
                        // Only this batch is flagged new, because all older rows were marked read
                        // just before.
                        it.array.forEach { notification -> notification.isNew = true }

                        saveNotifications(it.array)

                        // Moves the stamp forward only when something arrived, so the next
                        // request's strDate picks up from this fetch; it is a 14-digit local-time
                        // string.
                        if (it.array.isNotEmpty()) AirlaunchPrefs.lastUpdate = Calendar.getInstance().time.toString("yyyyMMddHHmmss")

                        main { listener(false, "") }
                    } else {
                        main { listener(true, it.safeMessage) }
                    }
                }
                        ?: main { listener(true, defaultError) }
            }
        }
    })
}

fun getCategories(listener: ((isError: Boolean, errorMessage:String) -> Unit)? = null) = background {
    pushService.categoryList(
            CategoriesRequest(
                    strLang = Locale.getDefault().language
            )
    ).enqueue(object : Callback<CategoriesResponse> {
        override fun onFailure(call: Call<CategoriesResponse>, t: Throwable) {
            if (!call.isCanceled) main { listener?.invoke(true, defaultError) }
        }

        override fun onResponse(call: Call<CategoriesResponse>, response: Response<CategoriesResponse>) {
            background {
                response.body()?.let {
                    // Every fetched category is stored as selected, whatever the user chose
                    // before.
                    it.array.forEach { category ->
                        category.isSelected = true
                    }

                    saveCategories(it.array)

                    main { listener?.invoke(false, "") }
                }
                        ?: main { listener?.invoke(true, defaultError) }
            }
        }
    })
}

/**
 * The DAO query runs inside the background block, and the LiveData is handed back inside the main
 * block.
 */
fun getNotificationsLive(liveListener: NotificationsLiveListener) = background {
    val liveNotifications = notificationsDao.getGetAllLive()

    main { liveListener.onReceived(liveNotifications) }
}

fun getCategoriesLive(listener: (LiveData<List<AirlaunchCategory>>) -> Unit) = background {
    val liveCategories = categoriesDao.getAllLive()

    main { listener.invoke(liveCategories) }
}

fun selectCategory(id: String, selection: Boolean) = background {
    categoriesDao.selectCategory(id, selection)
}

fun selectAllCategories(selection: Boolean) = background {
    categoriesDao.selectAll(selection)
}

/**
 * runBlocking makes the caller wait until the DAO coroutine finishes, so in onResponse the
 * mark-read step always completes before new rows are saved.
 */
fun markAllNotificationsAsRead() {
    runBlocking { notificationsDao.markAllAsRead() }
}

fun saveNotifications(notifications: List<AirlaunchNotification>) {
    runBlocking { notificationsDao.save(notifications) }
}

fun saveCategories(categories: List<AirlaunchCategory>) {
    runBlocking { categoriesDao.insert(categories) }
}

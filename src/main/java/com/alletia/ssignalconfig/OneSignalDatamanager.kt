/*
 * Talks to the Airlaunch push backend through a lazily built Retrofit service and keeps downloaded
 * notifications in the local AirlaunchDB. getNewNotifications fetches entries newer than
 * AirlaunchPrefs.lastUpdate, flags them as new, stores them and moves lastUpdate forward. The
 * other notification helpers read or change the database in GlobalScope coroutines and hand any
 * result back on the main thread. Category and count requests make blocking Retrofit calls off the
 * main thread and report on it. The count path also runs code or message reactions taken from the
 * response and sends counts to callbacks registered through getNotificationCountLive.
 */
package com.alletia.ssignalconfig

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.datamanager.responses.airlaunch.CountResponse
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.ssignalconfig.model.AirlaunchCategory
import com.alletia.ssignalconfig.model.AirlaunchNotification
import com.alletia.tools.BaseResponse
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

//
// Network Data Manager
private var pushService: AirlaunchService? = null

/**
 * Built once, on first access: pushService is checked and AirlaunchPrefs.pushUrl is read only at
 * that moment, so later changes to either have no effect on this instance.
 */
private val airlaunchService: AirlaunchService by lazy {
	pushService ?: Retrofit.Builder()
		.baseUrl(AirlaunchPrefs.pushUrl)
		.addConverterFactory(GsonConverterFactory.create())
		.client(httpClient)
		.build()
		.create(AirlaunchService::class.java)
}

// Notification List download

fun getNewNotifications(
	context: Context,
	filter: String = "all",
	onDone: () -> Unit
) = background {
	// Any exception from the blocking call becomes a null response, so onDone still fires after a
	// network failure.
	val response = try {
		dlog("Requesting notification list", "OneSignal")
		airlaunchService.notificationList(
			AirlaunchListRequest(
				strDate = AirlaunchPrefs.lastUpdate,
				strToken = AirlaunchPrefs.appId,
				strLang = Locale.getDefault().language,
				sdid = AirlaunchPrefs.sdid,
				strFilter = filter
			)
		).execute()
	} catch (ex: Exception) {
		ex.printStackTrace()
		null
	}
	dlog("Received: ${response?.body()}", "OneSignal")
	// Nothing is stored when the body or its array is null; an empty array stores nothing and
	// leaves lastUpdate unchanged.
	response?.body()?.array?.also { list ->
		list.forEach { it.isNew = true }
		// The save runs in its own coroutine and is not awaited, so onDone can fire before the
		// rows are written.
		saveNotifications(context, list)
		// The first entry's date becomes the strDate sent with the next list and count requests.
		if (list.isNotEmpty()) AirlaunchPrefs.lastUpdate = list[0].date
	}
	launch(Dispatchers.Main) {
		onDone()
	}
}

private var mHttpClient: OkHttpClient? = null

/**
 * The LiveData is obtained off the main thread and then passed to onReady on Main, where observers
 * are usually attached.
 */
fun getNotificationsLive(context: Context, onReady: (LiveData<List<AirlaunchNotification>>) -> Unit) =
	GlobalScope.launch {
		val allLive = AirlaunchDB.getDatabase(context).notificationsDao().getAllLive()
		launch(Dispatchers.Main) {
			onReady(allLive)
		}
	}

fun getLastNotification(context: Context, onReady: (AirlaunchNotification?) -> Unit) =
	GlobalScope.launch {
		val n = AirlaunchDB.getDatabase(context).notificationsDao().getLastNotificacio()
		launch(Dispatchers.Main) {
			onReady(n)
		}
	}

fun markAllNotificationsAsRead(context: Context) = GlobalScope.launch {
	AirlaunchDB.getDatabase(context).notificationsDao().markAllAsRead()
}

fun saveNotifications(context: Context, notifications: List<AirlaunchNotification>) = GlobalScope.launch {
	AirlaunchDB.getDatabase(context).notificationsDao().save(notifications)
}

fun saveNotification(context: Context, notification: AirlaunchNotification) = GlobalScope.launch {
	AirlaunchDB.getDatabase(context).notificationsDao().save(listOf(notification))
}

fun deleteNotifications(context: Context, notifications: List<AirlaunchNotification>) = GlobalScope.launch {
	AirlaunchDB.getDatabase(context).notificationsDao().delete(notifications)
}

//---------------------------------------------------------------------------------------
// GET Categories
fun getAirlaunchCategories(
	lang: String = Locale.getDefault().language,
	onReady: (List<AirlaunchCategory>?, Boolean, String) -> Unit
) = GlobalScope.launch {
	val alResponse: Response<CategoryListResponse>? = try {
		airlaunchService.categoryList(AirlaunchCategoriesRequest(lang)).execute()
	} catch (ex: Exception) {
		ex.printStackTrace()
		null
	}
	launch(Dispatchers.Main) {
		when {
			// A null response means the call threw; the caller gets no list and an empty message.
			alResponse == null -> onReady(null, false, "")
			// On an HTTP error the error body is read as a BaseResponse only to get its message; a
			// parse failure gives an empty message.
			!alResponse.isSuccessful -> {
				val error: BaseResponse? = try {
					Gson().fromJson(
						alResponse.errorBody()?.string() ?: "{}",
						object : TypeToken<BaseResponse>() {}.type
					)
				} catch (ex: Exception) {
					null
				}
				onReady(null, false, error?.message ?: "")
			}
			// Elvis binds tighter than <=, so this reads (size ?: 0) <= 0. A missing body, a
			// missing list or an empty list all take this branch.
			alResponse.body()?.categories?.size ?: 0 <= 0 -> onReady(null, false, "")
			else -> {
				onReady(
					alResponse.body()?.categories?.map {
						// Missing fields fall back to 0, "" and false, so a category with no id
						// gets id 0.
						AirlaunchCategory(
							it.id?.toInt() ?: 0,
							it.category ?: "",
							it.selected ?: false
						)
					}, true, alResponse.body()?.message ?: ""
				)
			}
		}
	}
}

//-----------------------------------------------------------------
// Notification count live

private val httpClient by lazy {
	// Like the service, this is fixed at first use, and mHttpClient is read only then.
	mHttpClient ?: OkHttpClient.Builder().build()
}

/**
 * Filled by getNotificationCountLive and trimmed by removeNotificationCountLiveCallback. The
 * default onReady of getNotificationCount passes the count to each entry.
 */
internal val notificationCountCallbacks: MutableList<((Int) -> Unit)> = mutableListOf()
/**
 * -1 means no count is cached; getNotificationCountLive replays the cached count when it is 0 or
 * more.
 */
internal var previousCount = -1

fun getNotificationCount(onReady: (Int) -> Unit = { notificationCountCallbacks.forEach { c -> c(it) } }) =
	background {
		// Without a previous update date there is nothing to count
		if (AirlaunchPrefs.lastUpdate.isNotEmpty()) {
			val response: CountResponse? = try {
				val httpResponse = airlaunchService.notificationCount(
					AirlaunchBaseRequest(
						strDate = AirlaunchPrefs.lastUpdate,
						strToken = AirlaunchPrefs.appId,
						strLang = Locale.getDefault().language,
						sdid = AirlaunchPrefs.sdid
					)
				).execute()
				try {
					var body: CountResponse? = httpResponse.body()
					// OkHttp lets a response body be read only once, so the text is cached here
					// and both parse attempts below reuse it.
					val errorText by lazy { httpResponse.errorBody()?.string() ?: "{}" }
					if (body == null) {
						val errorJson = errorText
						// A missing error body yields "{}", which Gson turns into an object with
						// unset fields rather than null.
						body = if (!TextUtils.isEmpty(errorJson)) {
							try {
								Gson().fromJson<CountResponse>(errorJson, object : TypeToken<CountResponse>() {}.type)
							} catch (e: Exception) {
								Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
								null
							}
						} else null
					}
					body?.let {
						it.httpCode = httpResponse.code()
						it.httpMessage = httpResponse.message()
					}
					var nonCriticalError = false
					// The error body's text is parsed again only when neither parse produced a body,
					// so the registered reactions can run.
					if (body == null) {
						val errorJson = errorText
						val error: BaseResponse? = if (!TextUtils.isEmpty(errorJson)) {
							try {
								Gson().fromJson<BaseResponse>(errorJson, object : TypeToken<BaseResponse>() {}.type)
							} catch (e: Exception) {
								Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
								null
							}
						} else null
						Log.d("BaseResponse", "ErrorBody: $error, Type: BaseResponse")
						if (error != null) {
							error.httpCode = httpResponse.code()
							error.httpMessage = httpResponse.message()
							// An exact code match wins; otherwise the first reaction with
							// anyCodeOtherThan set to a different code is used, e.g. code 401
							// matches anyCodeOtherThan = 200.
							val codeReaction = error.httpCodeReactions.firstOrNull { it.code == error.httpCode }
								?: error.httpCodeReactions.firstOrNull {
									it.anyCodeOtherThan != null && error.httpCode != it.anyCodeOtherThan
								}
							val messageReaction = error.messageReactions.firstOrNull {
								it.message.equals(error.message, true)
							}
							// The message reaction is used only when there is no code reaction or
							// its react call yields null.
							codeReaction?.react(error.httpCode) ?: messageReaction?.react(error.message)
							nonCriticalError = !error.isCriticalError
						}
					}
					// A non-critical error yields no body, so the count falls back to 0.
					if (nonCriticalError) {
						null
					} else {
						val base = body
						if (base != null) {
							val codeReaction = base.httpCodeReactions.firstOrNull { it.code == base.httpCode }
								?: base.httpCodeReactions.firstOrNull {
									it.anyCodeOtherThan != null && base.httpCode != it.anyCodeOtherThan
								}
							val messageReaction = base.messageReactions.firstOrNull {
								it.message.equals(base.message, true)
							}
							codeReaction?.react(base.httpCode) ?: messageReaction?.react(base.message)
							base.onOkReaction()?.invoke()
						} else {
							Log.e(
								"BaseResponse",
								"HttpCode[${httpResponse.code()}] HttpMessage[${httpResponse.message()}]"
							)
						}
						body
					}
				} catch (e: Exception) {
					elog(e, "BaseResponse")
					null
				}
			} catch (ex: Exception) {
				elog(ex, this.javaClass.simpleName ?: "Unknown")
				null
			}
			// Every failure path ends here with a null response, so callers get 0 rather than an
			// error.
			val count = response?.count ?: 0
			main {
				onReady(count)
			}
		}
	}

fun getNotificationCountLive(
	callback: (Int) -> Unit
) {
	notificationCountCallbacks.add(callback)
	// With no cached count, only this new callback gets the result. If lastUpdate is empty,
	// getNotificationCount calls nothing.
	if (previousCount >= 0)
		callback(previousCount)
	else
		getNotificationCount(callback)
}

fun removeNotificationCountLiveCallback(callback: (Int) -> Unit) {
	try {
		// Lambdas compare by identity, so the same instance that was added must be passed to
		// remove it.
		notificationCountCallbacks.remove(callback)
	} catch (ex: Exception) {
		elog(ex, "OneSignalDatamanager")
	}
}

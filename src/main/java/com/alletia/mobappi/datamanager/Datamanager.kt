/*
 * Provides the app's network layer: one lazily built OkHttp client backs Retrofit services for the
 * app backend and for weather. Background functions fetch weather, app configuration and menu
 * configuration, then hand the results to callbacks on the main thread. Both service getters share
 * currentBaseUrl, so a service is rebuilt whenever the requested base URL differs from the last
 * one either getter used. Configuration responses pass through parsedBody, which falls back to the
 * error body and runs the response's reactions; fetched configurations are cached in MPreferences.
 */
package com.alletia.mobappi.datamanager

import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.model.weather.WeatherData
import com.alletia.mobappi.datamanager.responses.AppConfiguration
import com.alletia.mobappi.datamanager.responses.MenuConfiguration
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.helpers.URL_BASE
import com.alletia.mobappi.helpers.WEATHER_URL
import com.alletia.mobappi.helpers.appConfig
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.BaseResponse
import com.alletia.tools.safeMessage

import okhttp3.OkHttpClient

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

const val PAGE_SIZE = 24
/**
 * Read once from string resources on first access, so MobappiApplication.app must be set before
 * then.
 */
val defaultError by lazy {
    defaultErrorValue()
}

@JvmName("defaultErrorText")
fun getDefaultError(): String = defaultError

private fun defaultErrorValue(): String = MobappiApplication.app.getString(R.string.ws_error_message_default)

val BaseResponse.safeMessage: String
    get() = safeMessage(defaultError)

/**
 * The server's message, or the default error text when the response is null or has no message.
 */
@JvmName("safeMessageOf")
fun BaseResponse?.getSafeMessage(): String = safeMessage(defaultError)

val httpClient: OkHttpClient by lazy {
    httpClientValue()
}

private fun httpClientValue(): OkHttpClient = OkHttpClient.Builder().build()

fun stopDatamanager() {
    // Cancels every queued and running call on the shared client; later calls still use the same
    // client.
    httpClient.dispatcher.cancelAll()
}

private var currentBaseUrl = ""
/**
 * currentBaseUrl is declared above so that it is initialized before this initializer calls
 * getMobappiService.
 */
private var mobappiService = getMobappiService()
@Synchronized
fun getMobappiService(baseUrl: String = URL_BASE): MobappiService {
    // A cached service is returned unless the base URL differs from the last one used by either
    // getter, in which case a new Retrofit service replaces it.
    if (baseUrl != currentBaseUrl) {
        currentBaseUrl = baseUrl
        mobappiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(MobappiService::class.java)
    }
    return mobappiService
}

/**
 * Returns null when no menu item has this id or the item has no urlWS; otherwise the shared
 * service is rebuilt for that URL.
 */
fun getMobappiService(moduleId: Int): MobappiService? {
    val module = menuConfig.menuItems.find {
        it.id == moduleId
    }

    module?.urlWS?.also {
        return getMobappiService(it)
    }

    return null
}

private var weatherService = getWeatherService()
@Synchronized
private fun getWeatherService(baseUrl: String = WEATHER_URL): WeatherService {
    if (baseUrl != currentBaseUrl) {
        currentBaseUrl = baseUrl
        weatherService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(WeatherService::class.java)
    }
    return weatherService
}

/**
 * Exceptions are only logged, and onSuccess runs on the main thread only when a body was received.
 */
fun weatherData(onSuccess: (WeatherData) -> Unit) = background {
    var weatherData: WeatherData? = null
    try {
        weatherData = getWeatherService().data().execute().body()
    } catch (e: Exception) {
        e.elog("WeatherData")
    }
    weatherData?.also {
        main {
            onSuccess(it)
        }
    }
}

// Parses a JSON string with Gson, returning null for empty input or on parse errors
private inline fun <reified T> String.parseJson(): T? =
    if (!TextUtils.isEmpty(this)) {
        try {
            Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
    } else {
        null
    }

/**
 * Copies the status code and message onto the response object so applyReactions can match them.
 */
private fun BaseResponse.setHttpInfo(response: Response<*>) {
    httpCode = response.code()
    httpMessage = response.message()
}

// Runs the reaction matching the http code, or else the one matching the message
private fun BaseResponse.applyReactions() {
    // An exact code match wins; otherwise the first reaction whose anyCodeOtherThan is set and
    // differs from httpCode is used. Example: httpCode 500 with reactions [code 401] and
    // [anyCodeOtherThan 200] picks the second.
    val reaction = httpCodeReactions.find { it.code == httpCode }
        ?: httpCodeReactions.find { it.anyCodeOtherThan != null && httpCode != it.anyCodeOtherThan }
    val messageReaction = messageReactions.find { it.message.equals(message, true) }
    // The message reaction runs only when no code reaction was chosen or its react call yields
    // null.
    reaction?.react(httpCode) ?: messageReaction?.react(message)
}

// Body of the response, or the error body parsed as T; a non-critical error gives null
private inline fun <reified T> Response<T>.parsedBody(): T? {
    // Tries the body, then the error body parsed as T, then as a plain BaseResponse. In the last
    // case, a non-critical error returns null at once, while a critical one continues, is logged
    // and also ends with null.
    try {
        var result: T? = body()
        var errorText = "{}"
        (result as? BaseResponse)?.setHttpInfo(this)
        if (result == null) {
            // The error body is read as a string once and reused for the BaseResponse parse below.
            errorText = errorBody()?.string() ?: "{}"
            result = errorText.parseJson<T>()
            (result as? BaseResponse)?.setHttpInfo(this)
        }
        if (result == null) {
            val error = errorText.parseJson<BaseResponse>()
            Log.d("BaseResponse", "ErrorBody: $error, Type: BaseResponse")
            if (error != null) {
                error.setHttpInfo(this)
                error.applyReactions()
                if (!error.isCriticalError) {
                    return null
                }
            }
        }
        val baseResponse = result as? BaseResponse
        if (baseResponse != null) {
            // Runs for any parsed result, including an error body parsed as T.
            baseResponse.applyReactions()
            baseResponse.onOkReaction()?.invoke()
        } else {
            Log.e("BaseResponse", "HttpCode[${code()}] HttpMessage[${message()}]")
        }
        return result
    } catch (e: Exception) {
        e.elog("BaseResponse")
        return null
    }
}

fun getConfig(onReady: (AppConfiguration) -> Unit) = background {
    var configuration: AppConfiguration? = null
    try {
        // parsedBody already catches its own exceptions; this catch covers the call itself, such
        // as network failures.
        configuration = getMobappiService().config().execute().parsedBody()
    } catch (e: Exception) {
        e.elog(this.javaClass.simpleName)
    }

    configuration?.also { conf ->
        MPreferences.cachedAppConfiguration = conf
        conf.flurry?.also {
            if (it.isActive) {
                main {
                    MobappiApplication.enableFlurry()
                }
            }
        }
    }

    // End by setting the obtained appConfig or the cached one
    appConfig = configuration ?: MPreferences.cachedAppConfiguration
    // appConfig is assigned before posting, so onReady reads the fetched or cached configuration.
    main {
        onReady(appConfig)
    }
}

/**
 * Unlike getConfig, this reads body() directly without reactions; onReady is always called, and on
 * failure menuConfig keeps its previous value.
 */
fun getMenu(onReady: () -> Unit) = background {
    try {
        val conf: MenuConfiguration? = getMobappiService().menu().execute().body()
        conf?.also {
            "Writing menu config: $it".dlog("Datamanager")
            menuConfig = it
            MPreferences.cachedMenuConfiguration = it
        }
    } catch (e: Exception) {
        e.elog()
    }
    main {
        onReady()
    }
}

val densityName: String
    get() {
        // Density is mapped to the highest bucket whose lower bound it reaches: 2.625 gives xhdpi,
        // 0.75 gives ldpi.
        val density = MobappiApplication.app.resources.displayMetrics.density.toDouble()
        if (density >= 4.0) {
            return "xxxhdpi"
        } else if (density >= 3.0) {
            return "xxhdpi"
        } else if (density >= 2.0) {
            return "xhdpi"
        } else if (density >= 1.5) {
            return "hdpi"
        } else if (density >= 1.0) {
            return "mdpi"
        }

        return "ldpi"
    }

package com.alletia.tools

import android.content.Context
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File

private var cachedOkHttpClient: OkHttpClient? = null

/**
 * Builds, once, the shared client with a disk cache of [maxSize] bytes in the app's cache dir.
 * Later calls keep the first client.
 */
fun initCachedOkHttpClient(context: Context, maxSize: Long = 250L * 1024 * 1024) {
    if (cachedOkHttpClient == null) {
        cachedOkHttpClient = OkHttpClient.Builder()
            .cache(Cache(File(context.applicationContext.cacheDir, "okHttpCache"), maxSize))
            .build()
    }
}

/**
 * The shared client; with a [context] it is built first if needed. Without one,
 * [initCachedOkHttpClient] must have run.
 */
fun getCachedOkHttpClient(context: Context? = null): OkHttpClient {
    context?.let { initCachedOkHttpClient(it) }
    return cachedOkHttpClient ?: throw IllegalStateException("initCachedOkHttpClient was not called")
}

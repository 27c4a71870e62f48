/*
 * Debug and error logging: the plain forms take a tag, and the extension forms default to
 * DEFAULT_TAG.
 */
package com.alletia.skotlinextensions

import android.util.Log

private const val DEFAULT_TAG = "SKotlinExtensions"

fun dlog(message: String, tag: String) {
    Log.d(tag, message)
}

/**
 * Once compiled, this extension has the same (String, String) JVM signature as dlog above, so it
 * needs its own JVM name.
 */
@JvmName("dlogMessage")
fun String.dlog(tag: String = DEFAULT_TAG) = dlog(this, tag)

fun elog(e: Throwable, tag: String) {
    Log.e(tag, "Error: ${e.localizedMessage}", e)
}

/**
 * This has the same JVM signature clash with elog above.
 */
@JvmName("elogThrowable")
fun Throwable.elog(tag: String = DEFAULT_TAG) = elog(this, tag)

package com.alletia.skotlinextensions

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs [block] off the main thread.
 */
fun background(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(Dispatchers.IO).launch(block = block)

/**
 * Runs [block] off the main thread after [delayMillis].
 */
fun backgroundDelayed(delayMillis: Long, block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(Dispatchers.IO).launch {
        delay(delayMillis)
        block()
    }

/**
 * Runs [block] on the main thread; callable from any thread, inside a coroutine or not.
 */
fun main(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(Dispatchers.Main).launch(block = block)

/**
 * Runs [block] and logs, instead of throwing, any exception it raises.
 */
fun tryCatch(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        e.elog("tryCatch")
    }
}

/**
 * Runs [block] on the main thread after [delayMillis].
 */
fun postDelayed(delayMillis: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, delayMillis)
}

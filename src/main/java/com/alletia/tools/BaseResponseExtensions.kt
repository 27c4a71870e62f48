package com.alletia.tools

/**
 * A null response counts as not ok.
 */
fun BaseResponse?.getSafeIsOk(): Boolean = this?.isOk == true

@get:JvmName("safeIsOkValue")
val BaseResponse?.safeIsOk: Boolean
    get() = getSafeIsOk()

/**
 * The server's message, or [default] when the response is null or its message is empty.
 */
fun BaseResponse?.safeMessage(default: String): String =
    this?.message?.takeIf { it.isNotEmpty() } ?: default

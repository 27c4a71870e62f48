/*
 * When invoked as a plain function, reports the stored response to the listener: error unless isOk
 * is true, its safe message, and its array.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.NewsNew
import com.alletia.mobappi.datamanager.responses.NewsNewsListResponse

internal class NewsNewsListCallback(
    val listener: (isError: Boolean, message: String, result: List<NewsNew>?) -> Unit,
    private val result: NewsNewsListResponse?
) : () -> Unit {
    override fun invoke() {
        listener(
            !(result?.isOk ?: false),
            result.getSafeMessage(),
            result?.array
        )
    }
}

/*
 * Defers passing a news detail response to the listener; a null or not-ok result sets the error
 * flag, and the result itself is passed along.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.NewsNewDetailResponse

internal class NewsDetailCallback(
    private val listener: ((error: Boolean, errorDescription: String, detail: NewsNewDetailResponse?) -> Unit),
    private val result: NewsNewDetailResponse?
) :
    () -> Unit {
    override fun invoke() {
        listener(result?.isOk() != true, result.getSafeMessage(), result)
    }

}

/*
 * Defers passing a news config to the listener; here the first flag means success, true only for a
 * non-null result whose isOk is true.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.responses.NewsConfigResponse

internal class NewsConfigCallback(private val listener: ((ok: Boolean, message: String, config: NewsConfigResponse?) -> Unit), private val result: NewsConfigResponse?) :
    () -> Unit {
    override fun invoke() {
        listener(result?.isOk() == true, result.getSafeMessage(), result)
    }

}

/*
 * Turns a social list response into a deferred listener call; a null or not-ok response sets the
 * error flag, falling back to default error text and an empty list.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.SocialItem
import com.alletia.mobappi.datamanager.responses.SocialListResponse

internal class SocialListCallback(private val listener: ((error: Boolean, errorDescription: String, array: List<SocialItem>) -> Unit), private val response: SocialListResponse?) :
    () -> Unit {
    override fun invoke() {
        listener(response?.isOk() != true, response?.getSafeMessage() ?: getDefaultError(), response?.array ?: listOf())
    }

}

/*
 * Defers reporting a news-category response to the listener; a null or not-ok result sets the
 * error flag, and the list is passed on even when it is null.
 */
package com.alletia.mobappi.datamanager

import com.alletia.mobappi.datamanager.model.NewsCategory
import com.alletia.mobappi.datamanager.responses.NewsCategoryListResponse

internal class NewsCategoryListCallback(
    private val listener: ((error: Boolean, errorDescription: String, array: List<NewsCategory>?) -> Unit),
    private val result: NewsCategoryListResponse?
) :
    () -> Unit {
    override fun invoke() {
        listener(result?.isOk() != true, result.getSafeMessage(), result?.array)
    }

}

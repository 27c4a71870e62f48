/*
 * Holds one news item with its catid, date, texts and thumbnail URL.
 */
package com.alletia.mobappi.datamanager.model

data class NewsNew(
        val catid: Int,
        val id: Int,
        val strDate: String,
        val strDesc: String,
        val strTitle: String,
        val strUrlThumb: String
)

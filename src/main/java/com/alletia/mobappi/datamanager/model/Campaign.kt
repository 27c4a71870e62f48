/*
 * Holds one campaign's fields, with the begin and end times kept as text and parsed into Date only
 * when asked for.
 */
package com.alletia.mobappi.datamanager.model

import com.alletia.skotlinextensions.toDate
import java.util.Date

data class Campaign(
    var id: Int,
    var strName: String,
    var strDescription: String,
    var strDateBegin: String,
    var strDateEnd: String,
    var strUrlImg: String
) {

    /**
     * Expects fourteen digits from year to second; when toDate returns null the current time is
     * returned instead, as getDateEnd also does.
     */
    fun getDateBegin() : Date = (strDateBegin.toDate("yyyyMMddHHmmss") ?: Date())

    fun getDateEnd() : Date = (strDateEnd.toDate("yyyyMMddHHmmss") ?: Date())
}

/*
 * Report category that Gson fills from strUrlImg, strTitle and strUrl, and that can be passed as a
 * Parcelable.
 */
package com.alletia.mobappi.datamanager.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * urlImg and url are nullable, so callers must handle a missing value.
 */
@Parcelize
data class ReportCategory (
    val id:Int,
    @SerializedName("strUrlImg")
    val urlImg:String?,
    @SerializedName("strTitle")
    val title:String,
    @SerializedName("strUrl")
    val url:String?):Parcelable

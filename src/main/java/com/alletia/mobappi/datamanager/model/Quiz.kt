/*
 * Quiz data that Gson fills from the JSON keys strTitle, strDesc and strUrlImg, and that can be
 * passed between Android components as a Parcelable.
 */
package com.alletia.mobappi.datamanager.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * isAnswered is the only var, so it can be updated after the object is created.
 */
@Parcelize
data class Quiz (
    val id: Int,
    @SerializedName("strTitle")
    val title: String,
    @SerializedName("strDesc")
    val description: String,
    @SerializedName("strUrlImg")
    val urlImg : String,
    val isActive: Boolean,
    val isRandomOrder: Boolean,
    val numParticipants: Int,
    val order: Int,
    var isAnswered: Boolean = false ): Parcelable

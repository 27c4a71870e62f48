/*
 * Room row for a category keyed by its string id, with a title and an isSelected flag.
 */
package com.alletia.mobappi.datamanager.room.airlaunch.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "Categories")
data class AirlaunchCategory(

    @PrimaryKey
    @SerializedName("id")
    val id: String,
    @SerializedName("strTitle")
    val title: String,
    var isSelected: Boolean

)

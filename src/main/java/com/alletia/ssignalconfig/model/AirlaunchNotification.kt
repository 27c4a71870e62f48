package com.alletia.ssignalconfig.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.alletia.skotlinextensions.toDate
import java.util.Date

/**
 * id, read from "nid", is the primary key, so saving a row whose id already exists fails under
 * Room's default insert conflict strategy.
 */
@Entity(tableName = "notifications")
@Suppress("SpellCheckingInspection")
class AirlaunchNotification(
        @PrimaryKey
        @SerializedName("nid")
        val id:String,
        @SerializedName("strDesc")
        val descripcio:String,
        @SerializedName("strTitle")
        val title:String,
        @SerializedName("strDate")
        val date:String,
        @SerializedName("strCode")
        val code:String,
        @SerializedName("strValue")
        val value:String,
        @SerializedName("strUrlImg")
        val urlImg: String,
        var isNew:Boolean
){
        /**
         * Written out by hand because this is a plain class, not a data class.
         */
        override fun toString(): String{
                return "AirlaunchNotification(id='$id', descripcio='$descripcio', title='$title', date='$date', code='$code', value='$value', urlImg='$urlImg', isNew=$isNew)"
        }

        // Falls back to the current date when the stored date can't be parsed
        fun getDateObject(): Date {
                // Expects 14 digits, from the four-digit year down to seconds.
                return this.date.toDate("yyyyMMddHHmmss")?:Date()

        }

}//class AirlaunchNotification

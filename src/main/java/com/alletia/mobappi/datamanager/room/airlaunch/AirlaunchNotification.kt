/*
 * Room entity for one notification row keyed by the string id, whose fields take their JSON names
 * from Gson's SerializedName, and which can also travel as a Parcelable. writeToParcel and
 * createFromParcel must agree on field order: seven strings, then isNew as an int.
 */
package com.alletia.mobappi.datamanager.room.airlaunch

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "Notification")
class AirlaunchNotification(

    @PrimaryKey
    @SerializedName("nid")
    val id: String,
    @SerializedName("strDesc")
    val descripcio: String,
    @SerializedName("strTitle")
    val title: String,
    @SerializedName("strDate")
    val date: String,
    @SerializedName("strCode")
    val code: String,
    @SerializedName("strValue")
    val value: String,
    @SerializedName("strUrlImg")
    val urlImg: String,
    var isNew: Boolean

) : Parcelable {

    /**
     * Writes the strings in constructor order; any change here must be mirrored in
     * createFromParcel, or the fields are read back shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(descripcio)
        parcel.writeString(title)
        parcel.writeString(date)
        parcel.writeString(code)
        parcel.writeString(value)
        parcel.writeString(urlImg)
        // True goes in as 1 and false as 0; createFromParcel treats any non-zero value as true.
        parcel.writeInt(if (isNew) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AirlaunchNotification> {
        /**
         * Each string is asserted non-null with !!, so a parcel holding a null string throws here
         * instead of building a notification.
         */
        override fun createFromParcel(parcel: Parcel): AirlaunchNotification {
            return AirlaunchNotification(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        /**
         * Array slots start as null.
         */
        override fun newArray(size: Int): Array<AirlaunchNotification?> {
            return arrayOfNulls(size)
        }
    }
}

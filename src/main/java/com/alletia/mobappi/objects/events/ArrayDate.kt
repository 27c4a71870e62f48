/*
 * Holds three nullable date strings and makes them Parcelable. writeToParcel and CREATOR must
 * handle the fields in the same order: end, start, then date.
 */
package com.alletia.mobappi.objects.events

import android.os.Parcel
import android.os.Parcelable

data class ArrayDate(var strDateEnd: String?, var strDateStart: String?, val strDate: String?): Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(strDateEnd)
        writeString(strDateStart)
        writeString(strDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArrayDate> = object : Parcelable.Creator<ArrayDate> {
            // The fields are read back in the order they were written. Changing either side alone
            // would swap the end and start values.
            override fun createFromParcel(parcel: Parcel): ArrayDate = ArrayDate(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<ArrayDate?> = arrayOfNulls(size)
        }
    }

}

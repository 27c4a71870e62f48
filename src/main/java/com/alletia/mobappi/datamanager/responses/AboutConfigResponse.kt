/*
 * Holds the about and contact section settings and lets Android pass them in a Parcel:
 * writeToParcel writes three flags as ints and then two titles, and CREATOR reads them back in
 * that order.
 */
package com.alletia.mobappi.datamanager.responses

import android.os.Parcel
import android.os.Parcelable
import com.alletia.tools.BaseResponse

data class AboutConfigResponse(val isAboutAvailable: Boolean,
                               val isAboutFirst: Boolean,
                               val isContactAvailable: Boolean,
                               val strAboutTitle: String,
                               val strContactTitle: String) : BaseResponse(), Parcelable {

    companion object CREATOR : Parcelable.Creator<AboutConfigResponse> {
        override fun createFromParcel(parcel: Parcel): AboutConfigResponse {
            // Reads must follow the exact order of writeToParcel, since any reordering on one side
            // shifts every later field.
            return AboutConfigResponse(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AboutConfigResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Booleans travel as ints, 1 for true and 0 for false, and reading treats any nonzero
            // value as true.
            writeInt(if (isAboutAvailable) 1 else 0)
            writeInt(if (isAboutFirst) 1 else 0)
            writeInt(if (isContactAvailable) 1 else 0)
            writeString(strAboutTitle)
            writeString(strContactTitle)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}

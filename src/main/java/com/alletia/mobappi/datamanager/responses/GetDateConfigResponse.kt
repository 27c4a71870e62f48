/*
 * Carries a timetable string and a categories flag as a response that can be sent through an
 * Android Parcel.
 */
package com.alletia.mobappi.datamanager.responses

import android.os.Parcel
import android.os.Parcelable
import com.alletia.tools.BaseResponse

data class GetDateConfigResponse(
        val strTimetable: String,
        val hasCategories: Boolean): BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(strTimetable)
        // The flag is written after the string because createFromParcel reads in that same order.
        // It is stored as 1 or 0, and any nonzero int reads back as true.
        out.writeInt((if(hasCategories) 1 else 0))
    }

    companion object CREATOR : Parcelable.Creator<GetDateConfigResponse> {
        override fun createFromParcel(inParcel: Parcel): GetDateConfigResponse {
            return GetDateConfigResponse(inParcel.readString()!!, inParcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GetDateConfigResponse?> {
            return arrayOfNulls(size)
        }
    }
}

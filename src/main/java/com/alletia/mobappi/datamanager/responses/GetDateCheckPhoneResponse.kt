/*
 * Wraps an integer user id on top of BaseResponse and implements Parcelable by hand, writing and
 * reading that single int.
 */
package com.alletia.mobappi.datamanager.responses

import android.os.Parcel
import android.os.Parcelable
import com.alletia.tools.BaseResponse

data class GetDateCheckPhoneResponse(val idUser: Int): BaseResponse(), Parcelable {

    /**
     * Writes idUser alone, so createFromParcel must read exactly one int to rebuild the object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idUser)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetDateCheckPhoneResponse> {
        override fun createFromParcel(parcel: Parcel): GetDateCheckPhoneResponse {
            return GetDateCheckPhoneResponse(parcel.readInt())
        }

        override fun newArray(size: Int): Array<GetDateCheckPhoneResponse?> {
            return arrayOfNulls(size)
        }
    }
}

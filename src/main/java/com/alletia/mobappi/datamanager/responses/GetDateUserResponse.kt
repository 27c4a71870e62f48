/*
 * Response pairing a user id with an AppointmentUser, written to the parcel as an int followed by
 * a generic value.
 */
package com.alletia.mobappi.datamanager.responses

import android.os.Parcel
import android.os.Parcelable
import com.alletia.mobappi.datamanager.model.AppointmentUser
import com.alletia.tools.BaseResponse

data class GetDateUserResponse(
        val idUser: Int,
        val user: AppointmentUser) : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(idUser)
        // writeValue tags the value with its type so readValue can rebuild it, which means the
        // reader must take it from this same position.
        out.writeValue(user)
    }

    companion object CREATOR : Parcelable.Creator<GetDateUserResponse> {
        override fun createFromParcel(inParcel: Parcel): GetDateUserResponse {
            // The class loader of this response class resolves the user's class. A null or
            // non-AppointmentUser value read back makes the cast throw.
            return GetDateUserResponse(inParcel.readInt(), inParcel.readValue(GetDateUserResponse::class.java.classLoader) as AppointmentUser)
        }

        override fun newArray(size: Int): Array<GetDateUserResponse?> {
            return arrayOfNulls(size)
        }
    }
}

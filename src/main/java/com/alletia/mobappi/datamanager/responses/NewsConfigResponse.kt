/*
 * News configuration response with three flags, written to a parcel as three ints in a fixed
 * order.
 */
package com.alletia.mobappi.datamanager.responses

import android.os.Parcel
import android.os.Parcelable
import com.alletia.tools.BaseResponse

/**
 * The class is open, yet CREATOR always rebuilds a plain NewsConfigResponse, and writeToParcel
 * writes only these three flags.
 */
open class NewsConfigResponse(val hasCategories: Boolean, val isTabbarCategories: Boolean, val isCollection: Boolean): BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order hasCategories, isTabbarCategories, isCollection must match the reads in
        // createFromParcel. Each flag is 1 or 0, and any nonzero int reads as true.
        out.writeInt(if(hasCategories) 1 else 0)
        out.writeInt(if(isTabbarCategories) 1 else 0)
        out.writeInt(if(isCollection) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<NewsConfigResponse> {
        override fun createFromParcel(inParcel: Parcel): NewsConfigResponse {
            return NewsConfigResponse(inParcel.readInt()!=0, inParcel.readInt()!=0, inParcel.readInt()!=0)
        }

        override fun newArray(size: Int): Array<NewsConfigResponse?> {
            return arrayOfNulls(size)
        }
    }
}

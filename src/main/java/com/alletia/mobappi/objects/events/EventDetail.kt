/*
 * Carries an event's full details and writes them into a Parcel. ArrayDate and Place entries are
 * nested through their own parcel code, and reading mirrors the written order exactly.
 */
package com.alletia.mobappi.objects.events

import android.os.Parcel
import android.os.Parcelable
import com.alletia.tools.BaseResponse

data class EventDetail (val arrayDate: List<ArrayDate>, val arrayImg: List<String>?, val place: Place?, val strHtmlDesc: String, val strSubtitle: String, val strTitle: String, val strTitleDate: String, val strTitleInfo: String?, val strUrlPublic: String, val strUrlShare: String?) : BaseResponse(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The list size is written first so the reader knows how many ArrayDate records to
        // rebuild. For example, a 2 is followed by two entries.
        writeInt(arrayDate.size)
        arrayDate.forEach { it.writeToParcel(out,flags) }
        writeStringList(arrayImg)
        // A 0 or 1 marker comes before place because it may be null. The reader checks the marker
        // before calling Place.CREATOR.
        if (place == null){
            writeInt(0)
        } else {
            writeInt(1)
            place.writeToParcel(out,flags)
        }
        writeString(strHtmlDesc)
        writeString(strSubtitle)
        writeString(strTitle)
        writeString(strTitleDate)
        writeString(strTitleInfo)
        writeString(strUrlPublic)
        writeString(strUrlShare)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EventDetail> = object : Parcelable.Creator<EventDetail> {
            // Values read with !! throw if that slot holds null.
            override fun createFromParcel(parcel: Parcel): EventDetail = EventDetail(
                ArrayList<ArrayDate>().apply { repeat(parcel.readInt()) { add( ArrayDate.CREATOR.createFromParcel(parcel) )}},
                parcel.createStringArrayList(),
                if(parcel.readInt() == 0) null else Place.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()
            )
            override fun newArray(size: Int): Array<EventDetail?> = arrayOfNulls(size)
        }
    }
}

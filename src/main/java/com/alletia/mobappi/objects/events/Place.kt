/*
 * Lets a Place travel in a Parcel as its two coordinates followed by its four nullable strings.
 */
package com.alletia.mobappi.objects.events

import android.os.Parcel
import android.os.Parcelable

/**
 * Where an event takes place. Written and read in the same field order as EventDetail expects.
 */
data class Place(val lat: Double, val lon: Double, val strTitlePlace: String?, val strAddress: String?, val strCP: String?, val strCity: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeDouble(lat)
        writeDouble(lon)
        writeString(strTitlePlace)
        writeString(strAddress)
        writeString(strCP)
        writeString(strCity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Place> = object : Parcelable.Creator<Place> {
            // Reads in exactly the order writeToParcel writes: lat, lon, then the four strings in
            // declaration order. A change to one side must be matched on the other.
            override fun createFromParcel(parcel: Parcel): Place = Place(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            // Empty slots for Android to fill when it unparcels an array of places.
            override fun newArray(size: Int): Array<Place?> = arrayOfNulls(size)
        }
    }
}

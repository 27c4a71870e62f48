/*
 * Holds one menu entry that Gson fills from JSON keys such as strTitle and strUrlWS, while id and
 * newsBadge are left to code. equals and hashCode compare id, title, both URLs, module and
 * urlImage, so entries differing only in newsBadge count as equal. For Parcelable, writeToParcel
 * and the Parcel constructor exchange a single int, and CREATOR links them.
 */
package com.alletia.mobappi.objects.smenu

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MenuModule() : Parcelable {
    /**
     * Gson matches this unannotated field by its own name, and it stays -1 when the JSON has no
     * id.
     */
    var id = -1

    @SerializedName("strTitle")
    var title = ""

    @SerializedName("strUrlWS")
    var urlWS = ""

    @SerializedName("strUrlWSApp")
    var urlWSApp = ""

    @SerializedName("strModule")
    var module = ""

    @SerializedName("strUrlImg")
    var urlImage: String? = null
    /**
     * This is null until set in code, and it is left out of equals, hashCode and toString.
     */
    var newsBadge: Int? = null

    // Only a marker int is parcelled; the fields are not restored
    constructor(parcel: Parcel) : this() {
        // The value is consumed only so the parcel position moves past the int that writeToParcel
        // wrote.
        parcel.readInt()
    }

    override fun toString(): String {
        return "MenuItem(id=$id, title='$title', urlWS='$urlWS', urlWSApp='$urlWSApp', module='$module', urlImage=$urlImage)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes means a subclass instance is never equal to a
        // MenuModule.
        if (javaClass != other?.javaClass) return false

        other as MenuModule

        if (id != other.id) return false
        if (title != other.title) return false
        if (urlWS != other.urlWS) return false
        if (urlWSApp != other.urlWSApp) return false
        if (module != other.module) return false
        if (urlImage != other.urlImage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + urlWS.hashCode()
        result = 31 * result + urlWSApp.hashCode()
        result = 31 * result + module.hashCode()
        // A null urlImage contributes 0, so entries that differ only by null versus absent image
        // never occur in the hash.
        result = 31 * result + (urlImage?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This must stay in step with the single readInt in the Parcel constructor, or later reads
        // from the same parcel shift.
        parcel.writeInt(1)
    }

    /**
     * Android looks up a static CREATOR field to rebuild Parcelables, so the companion object
     * carries that name.
     */
    companion object CREATOR : Parcelable.Creator<MenuModule> {
        override fun createFromParcel(parcel: Parcel): MenuModule {
            return MenuModule(parcel)
        }

        override fun newArray(size: Int): Array<MenuModule?> {
            return arrayOfNulls(size)
        }
    }
}

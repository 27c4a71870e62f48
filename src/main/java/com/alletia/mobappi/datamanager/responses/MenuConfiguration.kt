/*
 * Menu configuration response that Gson fills through the serialized names strType, strUrlImg and
 * array, starting from the defaults set here.
 */
package com.alletia.mobappi.datamanager.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alletia.mobappi.objects.smenu.MenuModule
import com.alletia.tools.BaseResponse

class MenuConfiguration : BaseResponse(), Parcelable {
    /**
     * Defaults to homescreen. Only the exact value leftfolded makes isSideMenu true.
     */
    @SerializedName("strType") var type: String = "homescreen"
    @SerializedName("strUrlImg") var urlImage: String? = null
    /**
     * Has no SerializedName, so Gson matches it by its own name, total.
     */
    var total: Int = 0
    @SerializedName("array") var menuItems: List<MenuModule> = listOf()

    override fun toString(): String {
        return "SMenuListResponse(type='$type', urlImage=$urlImage, total=$total, menuItems=$menuItems) ${super.toString()}"
    }

    /**
     * Computed on each access from type, so it follows any later change to type.
     */
    val isSideMenu: Boolean get() {
        return "leftfolded" == type
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<MenuConfiguration> {
        override fun createFromParcel(inParcel: Parcel): MenuConfiguration {
            // Reads the int written by writeToParcel so the parcel position stays aligned.
            inParcel.readInt()
            return MenuConfiguration()
        }

        override fun newArray(size: Int): Array<MenuConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}

package com.alletia.ssignalconfig.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the title from the key "strTitle"; id uses its own name.
 */
@Suppress("SpellCheckingInspection")
data class AirlaunchCategory(
        var id:Int,
        @SerializedName("strTitle")
        var title:String,
        var selected:Boolean
)

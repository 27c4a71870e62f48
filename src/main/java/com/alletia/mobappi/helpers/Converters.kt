/*
 * Lets Room keep a list of strings in one column by writing it as JSON text with Gson and parsing
 * it back.
 */
package com.alletia.mobappi.helpers

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {
    @TypeConverter
    fun toStringList(value: String): List<String>? {
        // The anonymous TypeToken subclass keeps the List<String> type, which erasure would
        // otherwise drop before Gson sees it.
        val listType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromStringList(list: List<String?>?): String {
        return Gson().toJson(list)
    }
}

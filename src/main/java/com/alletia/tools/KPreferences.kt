package com.alletia.tools

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * A private SharedPreferences file named by [preferencesName]. Every write is applied at once.
 */
abstract class KPreferences {
    abstract val appContext: Context
    abstract val preferencesName: String

    private val preferences: SharedPreferences
        get() = appContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    fun getString(key: String, default: String? = null): String? = preferences.getString(key, default)

    fun getInt(key: String, default: Int): Int = preferences.getInt(key, default)

    fun getBool(key: String, default: Boolean = false): Boolean = preferences.getBoolean(key, default)

    fun put(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun put(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun put(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    /**
     * Stores [value] as Gson JSON; null stores the text "null", which Gson reads back as null.
     */
    fun putJson(key: String, value: Any?) = put(key, Gson().toJson(value))

    fun putOrRemove(key: String, value: String?) = if (value == null) remove(key) else put(key, value)

    fun remove(key: String) = preferences.edit().remove(key).apply()

    fun contains(key: String): Boolean = preferences.contains(key)
}

/*
 * Keeps the app's persisted state in the "mobappi" preference file, with companion properties that
 * each read and write one fixed key. Objects such as the configurations and users are written as
 * JSON through putJson and read back with Gson. Empty or unparsable text falls back to a default
 * instance or null instead of throwing. Login state comes from stored integer ids, where -1 means
 * absent, and the user setter keeps user_id in step with the stored user. cleanCache also resets
 * the in-memory appConfig and menuConfig held at top level in ConfigHelper.
 */
package com.alletia.mobappi.helpers

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.datamanager.model.AppointmentUser
import com.alletia.mobappi.datamanager.model.User
import com.alletia.mobappi.datamanager.model.weather.GetDateConfig
import com.alletia.mobappi.datamanager.responses.AppConfiguration
import com.alletia.mobappi.datamanager.responses.MenuConfiguration
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.ssignalconfig.airlaunchUsername
import com.alletia.tools.KPreferences

class MPreferences : KPreferences() {
    override val appContext: Context
        get() = MobappiApplication.app

    override val preferencesName: String
        get() = "mobappi"

    companion object {
        /**
         * One instance backs every accessor below, so they all share the same "mobappi" file.
         */
        private val pref = MPreferences()

        var pushToken: String?
            get() {
                return pref.getString("pushToken")
            }
            set(value) {
                // Null removes the key instead of being written as a value.
                if (value == null) {
                    pref.remove("pushToken")
                } else {
                    pref.put("pushToken", value)
                }
            }

        var cachedAppConfiguration: AppConfiguration
            get() {
                var appConfig: AppConfiguration? = null
                // An empty string, whether stored or missing, skips parsing. Text Gson cannot
                // parse, such as "{", is logged and skipped as well. In both cases a fresh
                // AppConfiguration is returned, so callers never receive null.
                pref.getString("app_configuration", "")?.run {
                    if (isNotEmpty()) {
                        try {
                            appConfig = Gson().fromJson<AppConfiguration>(this, object : TypeToken<AppConfiguration?>() {}.type)
                        } catch (e: Exception) {
                            Log.e(pref.javaClass.simpleName, "Error: ${e.localizedMessage}", e)
                        }
                    }
                }
                return appConfig ?: AppConfiguration()
            }
            set(value) {
                pref.putJson("app_configuration", value)
            }

        /**
         * Uses the same parse-or-default rule as cachedAppConfiguration, under the key
         * "menu_configuration".
         */
        var cachedMenuConfiguration: MenuConfiguration
            get() {
                var menuConfig: MenuConfiguration? = null
                pref.getString("menu_configuration", "")?.run {
                    if (isNotEmpty()) {
                        try {
                            menuConfig = Gson().fromJson<MenuConfiguration>(this, object : TypeToken<MenuConfiguration?>() {}.type)
                        } catch (e: Exception) {
                            Log.e(pref.javaClass.simpleName, "Error: ${e.localizedMessage}", e)
                        }
                    }
                }

                return menuConfig ?: MenuConfiguration()
            }
            set(value) {
                pref.putJson("menu_configuration", value)
            }

        /**
         * Clears both persisted configurations and the in-memory copies in ConfigHelper, so later
         * reads of either one return defaults rather than earlier data.
         */
        fun cleanCache() {
            pref.remove("app_configuration")
            pref.remove("menu_configuration")
            appConfig = AppConfiguration()
            menuConfig = MenuConfiguration()
        }

        /**
         * Reads as 1 until a step has been saved.
         */
        var gameSavedStep: Int
            get() = pref.getInt("gameSavedStep", 1)
            set(value) = pref.put("gameSavedStep", value)

        /**
         * Uses the same parse-or-default rule as the configurations, under
         * "get_date_configuration".
         */
        var getDateConfig: GetDateConfig
            get() {
                var result: GetDateConfig? = null
                pref.getString("get_date_configuration", "")?.run {
                    if (isNotEmpty()) {
                        try {
                            result = Gson().fromJson<GetDateConfig?>(this, object : TypeToken<GetDateConfig?>() {}.type)
                        } catch (e: Exception) {
                            Log.e(pref.javaClass.simpleName, "Error: ${e.localizedMessage}", e)
                        }
                    }
                }

                return result ?: GetDateConfig()
            }
            set(value) = pref.putJson("get_date_configuration", value)

        /**
         * A value of -1 means no appointment login, and isLoggedInAppointment tests exactly this.
         * Assigning appointmentUser leaves it unchanged, so it must be set on its own.
         */
        var appointmentUserId: Int
            get() {
                return pref.getInt("appointment_user_id", -1)
            }
            set(value) {
                pref.put("appointment_user_id", value)
            }

        /**
         * A value of -1 means nobody is logged in. The user setter writes this id and isLoggedIn
         * reads it.
         */
        var userId: Int
            get() {
                return pref.getInt("user_id", -1)
            }
            set(value) {
                pref.put("user_id", value)
            }

        var lastUsedEmail: String
            get() {
                return pref.getString("lastUsedEmail") ?: ""
            }
            set(value) {
                pref.put("lastUsedEmail", value)
            }

        /**
         * Unlike the configurations, this returns null when the key is empty or its JSON fails to
         * parse.
         */
        var user: User?
            get() {
                var user: User? = null
                pref.getString("user", "")?.run {
                    if (isNotEmpty()) {
                        try {
                            user = Gson().fromJson<User>(this, object : TypeToken<User?>() {}.type)
                        } catch (e: Exception) {
                            Log.e(pref.javaClass.simpleName, "Error: ${e.localizedMessage}", e)
                        }
                    }
                }
                return user
            }
            set(value) {
                // The object is stored first and the id is derived next. A User with id 42 sets
                // user_id to 42, which makes isLoggedIn true, while null sets it back to -1.
                pref.putJson("user", value)
                if (value == null) {
                    userId = -1
                } else {
                    userId = value.id
                }
            }

        var appointmentUser: AppointmentUser?
            get() {
                // Follows the same rule as user, returning null for empty or unparsable text, but
                // it has no id kept alongside it.
                var user: AppointmentUser? = null
                pref.getString("appointmentUser", "")?.run {
                    if (isNotEmpty()) {
                        try {
                            user = Gson().fromJson<AppointmentUser>(this, object : TypeToken<AppointmentUser?>() {}.type)
                        } catch (e: Exception) {
                            Log.e(pref.javaClass.simpleName, "Error: ${e.localizedMessage}", e)
                        }
                    }
                }
                return user
            }
            set(value) {
                pref.putJson("appointmentUser", value)
            }

        val isLoggedInAppointment: Boolean
            get() {
                return appointmentUserId != -1
            }

        val isLoggedIn: Boolean
            get() {
                return userId != -1
            }

        /**
         * Reading this always gives -1 without touching storage. Assigning writes the value under
         * a key built from it, so assigning 7 stores 7 under "quiz_7".
         */
        var quizSetAnswered: Int
            get() {
                return -1
            }
            set(value) {
                pref.put("quiz_$value", value)
            }

        /**
         * Returns true when "quiz_<id>" holds anything other than -1. After quizSetAnswered = 7,
         * quizAnswered(7) is true while quizAnswered(8) stays false.
         */
        fun quizAnswered(idQuiz: Int): Boolean {
            return pref.getInt("quiz_$idQuiz", -1) != -1
        }

        var dataProtectionAccepted: Boolean
            get() = pref.getBool("dataProtectionAccepted")
            set(value) = pref.put("dataProtectionAccepted", value)

        var registeredPhoneNumber: String
            get() {
                return pref.getString("registeredPhoneNumber") ?: ""
            }
            set(value) {
                // Every assignment hands the number to airlaunchUsername before storing it.
                airlaunchUsername(value)
                pref.put("registeredPhoneNumber", value)
            }

        var tradeToken: String?
            get() {
                // With null as the default, a token that was never set reads as null.
                return pref.getString("trade_token", null)
            }
            set(value) {
                pref.putOrRemove("trade_token", value)
            }

        /**
         * Keeps one id per section under "last_new_<sectionId>". After updateLastNew(3, 15),
         * getLastNew(3) returns 15, while a section never updated, such as 4, returns 0.
         */
        fun updateLastNew(sectionId: Int, lastNewId: Int) {
            pref.put("last_new_$sectionId", lastNewId)
        }

        fun getLastNew(sectionId: Int): Int {
            return pref.getInt("last_new_$sectionId", 0)
        }
    }
}

/*
 * Carries the editable profile fields of an existing user, plus the id that identifies them.
 */
package com.alletia.mobappi.datamanager.requests

import com.alletia.mobappi.helpers.MPreferences

data class UserUpdateRequest(
    val strName: String,
    val strSurname: String,
    val strPhone: String,
    val strPostalCode: String,
    val strAddress: String,
    val userId: Int = MPreferences.user?.id ?: 0
) : BaseRequest()

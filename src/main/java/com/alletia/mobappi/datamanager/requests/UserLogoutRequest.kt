/*
 * The idUser default is MPreferences.user's id, or 0 when either the user or its id is null.
 */
package com.alletia.mobappi.datamanager.requests

import com.alletia.mobappi.helpers.MPreferences

data class UserLogoutRequest(val idUser: Int = MPreferences.user?.id ?: 0) : BaseRequest()

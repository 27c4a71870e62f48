/*
 * Carries old and new passwords; userId defaults to MPreferences.user's id, else 0.
 */
package com.alletia.mobappi.datamanager.requests

import com.alletia.mobappi.helpers.MPreferences

data class ChangePasswordRequest(
    val strOldPwd: String,
    val strNewPwd: String,
    val userId: Int = MPreferences.user?.id ?: 0
) : BaseRequest()

/*
 * Wraps an optional list of BadgeNewsBadge entries in a BaseResponse.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.tools.BaseResponse

data class BadgeNewsResponse(val arrayBadges: List<BadgeNewsBadge>?) : BaseResponse()

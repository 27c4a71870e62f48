/*
 * Wraps a SocialItem list; unlike the route list responses, it carries no total.
 */
package com.alletia.mobappi.datamanager.responses

import com.alletia.mobappi.datamanager.model.SocialItem
import com.alletia.tools.BaseResponse

data class SocialListResponse(
        val array : List<SocialItem>
):BaseResponse()

/*
 * Wraps a response's category list; array returns arrayCategory, or a new empty ArrayList when it
 * is null.
 */
package com.alletia.mobappi.datamanager.responses.airlaunch

import com.alletia.mobappi.datamanager.room.airlaunch.model.AirlaunchCategory
import com.alletia.tools.BaseResponse

class CategoriesResponse : BaseResponse() {

    private var arrayCategory: List<AirlaunchCategory>? = null

    val array: List<AirlaunchCategory>
        get() {
            return arrayCategory ?: ArrayList()
        }

}

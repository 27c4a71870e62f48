/*
 * Request carrying the place id pid, passing idSection to BaseRequest's constructor.
 */
package com.alletia.mobappi.datamanager.requests

open class PlacesDetailRequest(
        val pid: Int,
        idSection: Int
) : BaseRequest(idSection)

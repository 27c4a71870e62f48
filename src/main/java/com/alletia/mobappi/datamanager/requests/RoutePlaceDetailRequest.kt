/*
 * Request carrying the pid value, passing idSection on to BaseRequest's constructor.
 */
package com.alletia.mobappi.datamanager.requests

open class RoutePlaceDetailRequest(
    val pid: Int,
    idSection: Int
) : BaseRequest(idSection)

/*
 * The bounds run lonsup, latsup, idRoute, loninf, latinf, so positional callers must keep exactly
 * this order.
 */
package com.alletia.mobappi.datamanager.requests

open class RoutesPlacesListRequest(
    val lonsup: Int,
    val latsup: Int,
    val idRoute: Int,
    val loninf: Int,
    val latinf: Int,
    val forceresults: Boolean,
    idSection: Int
) : BaseRequest(idSection)

/*
 * Passes idSection to BaseRequest; offset, which defaults to 100, is a plain constructor parameter
 * and not a property.
 */
package com.alletia.mobappi.datamanager.requests

class RoutesConfigRequest(
    idSection: Int,
    offset: Int = 100
) : BaseRequest(idSection)

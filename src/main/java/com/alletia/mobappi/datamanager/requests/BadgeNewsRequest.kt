/*
 * Carries a list of section and lastNewId pairs; idSection stays null.
 */
package com.alletia.mobappi.datamanager.requests

data class BadgeNewsRequest(val arraySections: List<BadgeNewsSection>) : BaseRequest()

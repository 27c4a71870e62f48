/*
 * Immutable value type bundling an id, title, two URL strings and order.
 */
package com.alletia.mobappi.datamanager.model

data class AppointmentCategory(
    val id: Int,
    val strTitle: String,
    val strUrl: String,
    val order: Int,
    val strUrlImg: String
)

/*
 * Immutable route record holding its category id and position; Serializable, with only Int and
 * String fields.
 */
package com.alletia.mobappi.datamanager.model

import java.io.Serializable

data class Route(
        val id: Int, val strUrlImg: String, val strTitle: String,
        val strDesc: String, val strUrlKML: String, val catid: Int, val pos: Int) : Serializable

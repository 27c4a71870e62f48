/*
 * Immutable value for a place category holding id, order, strTitle and strUrlPinImg.
 */
package com.alletia.mobappi.datamanager.model

data class PlacesCategory (
    val id : Int,
    val order: Int,
    val strTitle: String,
    val strUrlPinImg: String)

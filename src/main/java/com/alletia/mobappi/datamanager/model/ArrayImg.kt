/*
 * Immutable single-field wrapper around one image URL string, compared by value.
 */
package com.alletia.mobappi.datamanager.model

data class ArrayImg(
    val strUrlImg: String
)

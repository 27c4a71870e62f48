/*
 * Immutable pair of a phone string and its title, compared by value.
 */
package com.alletia.mobappi.datamanager.model

data class ArrayPhone(
    val strPhone: String,
    val strTitle: String
)

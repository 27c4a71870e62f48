/*
 * Immutable pair of a mail string and its title, compared by value.
 */
package com.alletia.mobappi.datamanager.model

data class ArrayMail(
    val strMail: String,
    val strTitle: String
)

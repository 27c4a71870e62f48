/*
 * Immutable value holding an id, name, mail, pin, lang and section id.
 */
package com.alletia.mobappi.datamanager.model

data class AppointmentUser(
    val id: Int,
    val strName: String,
    val strMail: String,
    val strPin: String,
    val lang: String,
    val idSection: Int
)

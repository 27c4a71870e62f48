/*
 * Defines the intent extra keys for the user id and phone number shared by the appointment
 * screens.
 */
@file:JvmName("AppointmentPinActivityKt")

package com.alletia.mobappi.activities.appointment

const val KEY_ID_USER = "idUser"
const val KEY_PHONE_NUMBER = "phoneNumber"

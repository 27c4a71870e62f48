/*
 * Holds one appointment whose date arrives as text and is turned into a Date only when asked.
 */
package com.alletia.mobappi.datamanager.model

import com.alletia.skotlinextensions.toDate
import java.util.Date

data class Appointment(
  val id: Int,
  val strDesc: String,
  val idCat: Int,
  val strDate: String,
  val strTitleCat: String?,
  var status: Int,
  val idUser: Int?,
  val strName: String?,
  val strPhone: String?
) {
  /**
   * Parsed again on every access. When toDate yields null, the current time is returned instead.
   */
  val strDateObject: Date
      get() {
        return strDate.toDate("yyyy-MM-dd HH:mm:ss") ?: Date()
      }
}

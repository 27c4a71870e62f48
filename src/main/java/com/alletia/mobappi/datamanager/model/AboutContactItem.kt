/*
 * Holds one contact location with address, coordinates, HTML and web text, plus nested mail, phone
 * and image entries. The item and its Mail and Phone entries sort by their order field. The item
 * and all three nested types are Serializable.
 */
package com.alletia.mobappi.datamanager.model

import java.io.Serializable

data class AboutContactItem(
  val arrayMail: List<Mail>,
  val arrayPhone: List<Phone>,
  val arrayImg: List<Img>,
  val id: Int,
  val lat: Double,
  val lon: Double,
  val order: Int,
  val strAddress: String,
  val strCP: String,
  val strCity: String,
  val strExtraTitle: String,
  val strHtmlDesc: String,
  val strHtmlExtra: String,
  val strTitle: String,
  val strWebDesc: String,
  val strWebTitle: String,
  val strWebUrl: String
) : Serializable, Comparable<AboutContactItem> {
  /**
   * Sorts ascending by order: order 2 against 5 gives -3, so the first item sorts earlier.
   */
  override fun compareTo(other: AboutContactItem): Int {
    return this.order - other.order
  }

  /**
   * Being inner, each Mail, Phone and Img holds a reference to an AboutContactItem and can only be
   * built from one.
   */
  inner class Mail(
    val order: Int,
    val strMail: String,
    val strTitle: String
  ) : Serializable, Comparable<Mail> {
    override fun compareTo(other: Mail): Int {
      return this.order - other.order
    }

  }

  inner class Phone(
    val order: Int,
    val strPhone: String,
    val strTitle: String
  ) : Serializable, Comparable<Phone> {
    override fun compareTo(other: Phone): Int {
      return this.order - other.order
    }
  }

  inner class Img(
    val strUrlThumb: String,
    val strUrlImg: String
  ) : Serializable
}

/*
 * Holds one titled HTML content page with image URLs and a video URL, sorted ascending by its
 * order field.
 */
package com.alletia.mobappi.datamanager.model

data class AboutUsItem(
  val arrayImg: List<String>,
  val id: Int,
  val order: Int,
  val strHtmlContent: String,
  val strTitle: String,
  val strUrlVideo: String
) : Comparable<AboutUsItem> {
  override fun compareTo(other: AboutUsItem): Int {
    return this.order - other.order
  }
}

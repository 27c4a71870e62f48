package com.alletia.mobappi.objects.events

/**
 * One calendar event as the events list call returns it. strCategory is not sent by the server: the
 * calendar fills it from the loaded categories. Events sort by their date string (yyyyMMddHHmmss...).
 */
data class SEvent(
    val id: Int = 0,
    val catid: Int = 0,
    var strDate: String = "",
    val strPlace: String = "",
    val strSubtitle: String = "",
    val strTitle: String = "",
    val strCategory: String = ""
) : Comparable<SEvent> {
    override fun compareTo(other: SEvent): Int = strDate.compareTo(other.strDate)
}

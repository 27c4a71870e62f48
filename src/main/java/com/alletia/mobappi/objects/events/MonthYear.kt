/*
 * Groups one month's events with their month and year numbers.
 */
package com.alletia.mobappi.objects.events

data class MonthYear(val month: Int, val year: Int, val events: List<SEvent>)

/*
 * Pairs a section id with a badge value, and either one may be null.
 */
package com.alletia.mobappi.datamanager.responses

data class BadgeNewsBadge(val sectionId: Int?, val badge: Int?)

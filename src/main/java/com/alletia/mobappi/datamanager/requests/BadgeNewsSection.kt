/*
 * Pairs one section id with a lastNewId value for BadgeNewsRequest.
 */
package com.alletia.mobappi.datamanager.requests

data class BadgeNewsSection(val sectionId: Int, val lastNewId: Int)

/*
 * Immutable social link record whose equality and hashCode, like any data class, come from all six
 * fields.
 */
package com.alletia.mobappi.datamanager.model

data class SocialItem(
        val id: Int,
        val order: Int,
        val strTitle: String,
        val strUrl: String,
        val strUrlBanner: String,
        val strUrlScheme: String)

/*
 * Immutable category record carrying a parent id and a subcategory flag; unlike Route, it is not
 * Serializable.
 */
package com.alletia.mobappi.datamanager.model

data class RouteCategory(
        val id: Int, val strUrlBanner: String, val strTitle: String,
        val strDesc: String, val idParent: Int, val hasSubcategories: Boolean, val catid: Int,
        val strUrlThumb: String)

/*
 * Holds one event category, with parent and subcategory links, a sort order, texts and two image
 * URLs.
 */
package com.alletia.mobappi.datamanager.model

data class EventsCategory(
    val hasSubcategories: Boolean,
    val id: Int,
    val idParent: Int,
    val order: Int,
    val strDesc: String,
    val strTitle: String,
    val strUrlBanner: String,
    val strUrlThumb: String,

    ) {
    /**
     * Returns only the title.
     */
    override fun toString(): String {
        return strTitle
    }
}

/*
 * Passes the text through capitalizeFirst, then deletes every dot, so "a.b." loses both dots.
 */
package com.alletia.scomposecomponents.components

import com.alletia.skotlinextensions.capitalizeFirst

object CapitalizeWithoutDots : (String) -> String {
    override fun invoke(text: String): String {
        return text
            .capitalizeFirst()
            .replace(".", "")
    }
}

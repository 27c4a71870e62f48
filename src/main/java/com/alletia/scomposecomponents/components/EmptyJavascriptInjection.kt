/*
 * The default script source: it ignores the URL and supplies no scripts.
 */
package com.alletia.scomposecomponents.components

object EmptyJavascriptInjection : (String) -> List<String> {
    override fun invoke(url: String): List<String> {
        return emptyList()
    }
}

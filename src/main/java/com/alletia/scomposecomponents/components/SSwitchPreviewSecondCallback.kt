/*
 * A second Boolean callback that ignores its value and does nothing.
 */
package com.alletia.scomposecomponents.components

internal object SSwitchPreviewSecondCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {

    }
}

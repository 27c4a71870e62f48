/*
 * A ProgressBar that uses the platform's default progress style unless the caller passes another,
 * and adds a colour setter.
 */
package com.alletia.sbaseobjects.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A spinning progress indicator whose colour can be set from code.
 */
open class SProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    /**
     * Tints both the indeterminate spinner and the determinate progress, so the colour shows in
     * either mode.
     */
    fun setProgressColor(color: Int) {
        indeterminateTintList = ColorStateList.valueOf(color)
        progressTintList = ColorStateList.valueOf(color)
    }
}

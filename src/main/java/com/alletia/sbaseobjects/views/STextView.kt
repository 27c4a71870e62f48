/*
 * An AppCompatTextView with no added behaviour; it is open, so apps can subclass it.
 */
package com.alletia.sbaseobjects.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class STextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)

package com.alletia.sbaseobjects.objects

import android.graphics.Rect
import android.view.MotionEvent
import android.widget.EditText

/**
 * An activity that hides the soft keyboard when the user touches outside the focused text field.
 */
open class SKeyboardActivity : SFragmentActivity() {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val focused = currentFocus
        if (ev.action == MotionEvent.ACTION_DOWN && focused is EditText) {
            val bounds = Rect()
            focused.getGlobalVisibleRect(bounds)
            if (!bounds.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                focused.clearFocus()
                amagarTeclat()
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}

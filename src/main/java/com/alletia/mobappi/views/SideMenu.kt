package com.alletia.mobappi.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The side menu of MenuActivity. Its first child is the content; its second child is the menu
 * panel, which slides in from the start edge over the content and starts closed.
 */
class SideMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * The menu panel: the second child, or null when the layout has none.
     */
    val menuView: View?
        get() = getChildAt(1)

    var isOpen = false
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        menuView?.visibility = View.INVISIBLE
    }

    fun open() {
        val menu = menuView ?: return
        isOpen = true
        menu.translationX = -menu.width.toFloat()
        menu.visibility = View.VISIBLE
        menu.animate().translationX(0f).setDuration(250).start()
    }

    /**
     * Closes the menu. Returns false when it was already closed, so Back can fall through.
     */
    fun close(): Boolean {
        val menu = menuView ?: return false
        if (!isOpen) return false
        isOpen = false
        menu.animate().translationX(-menu.width.toFloat()).setDuration(250)
            .withEndAction { if (!isOpen) menu.visibility = View.INVISIBLE }
            .start()
        return true
    }

    fun toggle() {
        if (isOpen) close() else open()
    }
}

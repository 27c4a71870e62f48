package com.alletia.sbaseobjects.views

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * A button that, when tapped, shrinks into a circle with a spinner while its work runs; the caller
 * brings it back with [expandButton]. A tap is let through only when the preconditions set with
 * [setCondicionsPrevies] hold. While shrunk, a tap expands it again unless it is not cancellable.
 */
open class SMorphButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    private var clickListener: OnClickListener? = null
    private var cancellable = true
    private var condition: (() -> Boolean)? = null
    private var onConditionFailed: () -> Unit = {}

    private var shortened = false
    private var savedText: CharSequence? = null
    private var savedWidthParam = 0
    private var expandedWidth = 0
    private var animator: ValueAnimator? = null

    private val spinner = CircularProgressDrawable(context).apply {
        setStyle(CircularProgressDrawable.DEFAULT)
        callback = this@SMorphButton
    }

    init {
        super.setOnClickListener {
            when {
                shortened -> if (cancellable) expandButton()
                condition?.invoke() == false -> onConditionFailed()
                else -> {
                    shortenButton()
                    clickListener?.onClick(this)
                }
            }
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    fun setCancellable(cancellable: Boolean) {
        this.cancellable = cancellable
    }

    /**
     * Taps run the click listener only while [condition] holds; otherwise [onFail] runs.
     */
    fun setCondicionsPrevies(condition: () -> Boolean, onFail: () -> Unit) {
        this.condition = condition
        this.onConditionFailed = onFail
    }

    /**
     * Shrinks the button into a circle showing a spinner.
     */
    fun shortenButton() {
        if (shortened) return
        shortened = true
        savedText = text
        savedWidthParam = layoutParams?.width ?: width
        expandedWidth = width
        text = ""
        spinner.setColorSchemeColors(currentTextColor)
        spinner.start()
        animateWidth(width, height) {}
    }

    /**
     * Brings the button back to its size and text.
     */
    fun expandButton() {
        if (!shortened) return
        shortened = false
        spinner.stop()
        text = savedText
        animateWidth(width, expandedWidth) { layoutParams?.let { it.width = savedWidthParam; layoutParams = it } }
    }

    fun tintButton(color: Int) {
        backgroundTintList = ColorStateList.valueOf(color)
    }

    private fun animateWidth(from: Int, to: Int, onEnd: () -> Unit) {
        animator?.cancel()
        val params = layoutParams ?: return onEnd()
        animator = ValueAnimator.ofInt(from, to).apply {
            duration = 200
            addUpdateListener {
                params.width = it.animatedValue as Int
                layoutParams = params
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) = onEnd()
            })
            start()
        }
    }

    override fun verifyDrawable(who: android.graphics.drawable.Drawable): Boolean =
        who == spinner || super.verifyDrawable(who)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (shortened) {
            val size = (minOf(width, height) * 0.6f).toInt()
            spinner.strokeWidth = size / 10f
            spinner.centerRadius = size / 2.5f
            val left = (width - size) / 2
            val top = (height - size) / 2
            spinner.setBounds(left, top, left + size, top + size)
            spinner.draw(canvas)
        }
    }
}

package com.alletia.skotlinextensions

import android.os.SystemClock
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.SeekBar
import androidx.annotation.IdRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide

private const val CLICK_THROTTLE_MS = 600L

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isGone(): Boolean = visibility == View.GONE

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * Shows the view when [condition] holds, and then runs [onVisible]; otherwise hides it with
 * [hidden] (GONE or INVISIBLE).
 */
fun View.visibleIf(condition: Boolean, hidden: Int = View.GONE, onVisible: () -> Unit = {}) {
    if (condition) {
        visible()
        onVisible()
    } else {
        visibility = hidden
    }
}

fun View.setVisibility(visible: Boolean) = visibleIf(visible)

fun View.disable() {
    isEnabled = false
}

fun View.enable() {
    isEnabled = true
}

fun View.onClick(block: () -> Unit) = setOnClickListener { block() }

/**
 * Like [onClick], but taps that come within a short time of the last handled one are ignored.
 */
fun View.setOnClickListenerWithThrottle(block: () -> Unit) {
    var lastClick: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick.let { it == null || now - it >= CLICK_THROTTLE_MS }) {
            lastClick = now
            block()
        }
    }
}

fun View.onClickThrottled(block: () -> Unit) = setOnClickListenerWithThrottle(block)

fun CompoundButton.onChecked(block: (Boolean) -> Unit) =
    setOnCheckedChangeListener { _, isChecked -> block(isChecked) }

/**
 * Calls [onProgress] with the new value when the user moves the bar.
 */
fun SeekBar.setListener(onProgress: (Int) -> Unit) =
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) onProgress(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    })

fun ImageView.loadUrl(url: String) {
    Glide.with(this).load(url).into(this)
}

/**
 * Animates the next layout change of this view group.
 */
fun ViewGroup.anima() = TransitionManager.beginDelayedTransition(this)

/**
 * Clones the current constraints, changes them with [block] and applies them.
 */
fun ConstraintLayout.cloneSet(block: ConstraintSet.() -> Unit) {
    ConstraintSet().apply {
        clone(this@cloneSet)
        block()
        applyTo(this@cloneSet)
    }
}

/**
 * Animates, over [durationMs], from the current constraints to those changed by [layoutChanges]
 * and [onEnd]. [onStart] runs as the animation starts and [postAction] once it has ended.
 */
fun ConstraintLayout.animateSetChanges(
    durationMs: Long = 300,
    onStart: () -> Unit = {},
    onEnd: ConstraintSet.() -> Unit = {},
    postAction: () -> Unit = {},
    layoutChanges: ConstraintSet.() -> Unit = {}
) {
    onStart()
    TransitionManager.beginDelayedTransition(this, android.transition.AutoTransition().setDuration(durationMs))
    cloneSet {
        layoutChanges()
        onEnd()
    }
    postDelayed({ postAction() }, durationMs)
}

/**
 * Makes this toolbar the activity's action bar and sets that bar up with [block].
 */
fun Toolbar.setup(activity: AppCompatActivity, block: ActionBar.() -> Unit = {}) {
    activity.setSupportActionBar(this)
    activity.supportActionBar?.block()
}

fun FragmentManager.replaceFragment(@IdRes container: Int, fragment: Fragment) {
    beginTransaction().replace(container, fragment).commit()
}

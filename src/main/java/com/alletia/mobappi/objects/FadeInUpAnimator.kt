/*
 * Runs the animations of added rows itself through two queues, pending and running, and leaves
 * every other kind of change to DefaultItemAnimator. animateAdd sets the start state and queues
 * the holder, runPendingAnimations starts each queued fade, and finishAdd or endAnimation reset
 * the view and report the add as done.
 */
package com.alletia.mobappi.objects

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator whose added rows fade in while rising a quarter of their height into place, over
 * addDuration. Removals, moves and changes keep DefaultItemAnimator's animations.
 */
class FadeInUpAnimator : DefaultItemAnimator() {

    private val pendingAdds = mutableListOf<RecyclerView.ViewHolder>()
    private val runningAdds = mutableListOf<RecyclerView.ViewHolder>()

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        holder.itemView.alpha = 0f
        // For example, a row 200 px tall starts 50 px low, while a row of height 0 only fades.
        holder.itemView.translationY = holder.itemView.height * 0.25f
        pendingAdds.add(holder)
        return true
    }

    override fun runPendingAnimations() {
        super.runPendingAnimations()
        pendingAdds.forEach { holder ->
            runningAdds.add(holder)
            dispatchAddStarting(holder)
            holder.itemView.animate().alpha(1f).translationY(0f).setDuration(addDuration)
                .withEndAction { finishAdd(holder) }
                .start()
        }
        pendingAdds.clear()
    }

    private fun finishAdd(holder: RecyclerView.ViewHolder, notifyWhenDone: Boolean = true) {
        // remove returns false when the add has already ended, so a holder is never reported
        // finished twice.
        if (runningAdds.remove(holder)) {
            holder.itemView.alpha = 1f
            holder.itemView.translationY = 0f
            dispatchAddFinished(holder)
            if (notifyWhenDone && !isRunning) dispatchAnimationsFinished()
        }
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        // cancel does not run withEndAction, so the add is finished by hand below.
        item.itemView.animate().cancel()
        if (pendingAdds.remove(item)) {
            item.itemView.alpha = 1f
            item.itemView.translationY = 0f
            dispatchAddFinished(item)
        }
        // DefaultItemAnimator's endAnimation reports the end of all animations itself.
        finishAdd(item, false)
        super.endAnimation(item)
    }

    override fun endAnimations() {
        (pendingAdds + runningAdds).forEach { endAnimation(it) }
        super.endAnimations()
    }

    override fun isRunning(): Boolean =
        pendingAdds.isNotEmpty() || runningAdds.isNotEmpty() || super.isRunning()
}

/*
 * Renders notification rows in a RecyclerView and reports taps back through a listener. The
 * adapter keeps its own copy of the rows in mItems. Assigning items runs a DiffUtil diff between
 * the old copy and the new list, swaps the copy, then dispatches only the inserts, removals, moves
 * and changes the diff found. Each ViewHolder binds one notification: its text, a formatted date,
 * read dimming, a link icon for webview entries, and an optional image with its own tap target.
 */
package com.alletia.mobappi.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchNotification
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.toDate
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.visible
import com.alletia.ssignalconfig.databinding.RowNotificationBinding

/**
 * The push inbox list: a tap on a row goes to onClick, a tap on its image to onClickImage.
 */
class NotificationsAdapter(private val listener: AirlaunchNotificationListener) :
    RecyclerView.Adapter<NotificationsAdapter.ViewHolder>() {

    /**
     * The card and the image report to separate methods, and onClickImage is wired only while the
     * row has a non-empty image URL.
     */
    interface AirlaunchNotificationListener {
        fun onClick(item: AirlaunchNotification)
        fun onClickImage(item: AirlaunchNotification)
    }

    /**
     * Backing store for onBindViewHolder and getItemCount. The items setter is the only place in
     * this class that changes it, which keeps the diff and the adapter positions in step.
     */
    private val mItems: MutableList<AirlaunchNotification> = ArrayList()

    /**
     * Setting a new list dispatches only the rows that changed.
     */
    var items: List<AirlaunchNotification>
        get() = mItems
        set(value) {
            // The old rows are copied so the diff compares a snapshot that the clear and addAll
            // below can't alter. Example: old ids 1, 2, 3 and new ids 2, 3, 4 give one removal at
            // the top and one insertion at the end. Rows 2 and 3 rebind only if areContentsTheSame
            // reports a change.
            val result = DiffUtil.calculateDiff(AirlaunchNotificationDiffCallback(ArrayList(mItems), value))
            mItems.clear()
            mItems.addAll(value)
            // Updates are dispatched only after mItems holds the new list, because the notify
            // calls make RecyclerView bind by position from mItems. Dispatching earlier would bind
            // old rows at new positions.
            result.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(RowNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mItems[position])
    }

    override fun getItemCount(): Int = mItems.size

    inner class ViewHolder(private val b: RowNotificationBinding) : RecyclerView.ViewHolder(b.root) {

        fun bind(item: AirlaunchNotification) {
            b.title.text = item.title
            b.description.text = item.descripcio
            // Dates come as yyyyMMddHHmmss; one that can't be read is shown as it came.
            b.date.text = item.date.toDate("yyyyMMddHHmmss")?.toString("EE dd/MM/yyyy, HH:mm")?.capitalizeFirst() ?: item.date
            // Notifications already read are dimmed.
            b.constraint.alpha = if (item.isNew) 1.0f else 0.65f
            // Resource id 0 means no drawable, so a row whose code isn't webview drops any link
            // icon that a recycled holder still carries.
            b.title.setCompoundDrawablesWithIntrinsicBounds(if (item.code == "webview") R.drawable.ssignal_link else 0, 0, 0, 0)

            if (item.urlImg.isNotEmpty()) {
                b.image.visible()
                b.image.loadUrl(item.urlImg)
                b.image.setOnClickListener { listener.onClickImage(item) }
            } else {
                // Holders are reused, so this branch clears the earlier image and tap listener as
                // well as hiding the view.
                b.image.setImageDrawable(null)
                b.image.setOnClickListener(null)
                b.image.gone()
            }

            // The lambda captures this bind's item, so a reused holder reports the row it shows
            // now.
            b.card.setOnClickListener { listener.onClick(item) }
        }
    }

    private class AirlaunchNotificationDiffCallback(
        private val oldList: List<AirlaunchNotification>,
        private val newList: List<AirlaunchNotification>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows are matched by id alone. Each matched pair then goes to areContentsTheSame to
         * decide whether it rebinds.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].id == newList[newItemPosition].id

        /**
         * Contents count as equal only when title, descripcio, date, urlImg and isNew all match. A
         * change in any of them, such as isNew going from true to false, makes DiffUtil rebind
         * that row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].title == newList[newItemPosition].title &&
                oldList[oldItemPosition].descripcio == newList[newItemPosition].descripcio &&
                oldList[oldItemPosition].date == newList[newItemPosition].date &&
                oldList[oldItemPosition].urlImg == newList[newItemPosition].urlImg &&
                oldList[oldItemPosition].isNew == newList[newItemPosition].isNew
    }
}

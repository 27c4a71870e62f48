/*
 * Shows notifications in a RecyclerView, one card per item, and passes card taps to the listener
 * given at construction. setItems diffs the new list against the held one and dispatches only the
 * changes. Setting fromGmt rebinds every row, because the shown date depends on it. Each
 * ViewHolder fills in title, description, formatted date, a read-state opacity and a link icon for
 * "webview" items, plus an image that opens in SWebViewActivity when tapped.
 */
package com.alletia.ssignalconfig

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.alletia.sbaseobjects.SWebViewActivity
import com.alletia.sbaseobjects.SWebViewFragment
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.toDate
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.visible
import com.alletia.ssignalconfig.databinding.RowNotificationBinding
import com.alletia.ssignalconfig.model.AirlaunchNotification

class NotificationsAdapter(private val listener: AirlaunchNotificationListener, useGmt: Boolean = false) :
    RecyclerView.Adapter<NotificationsAdapter.ViewHolder>() {

    interface AirlaunchNotificationListener {
        fun onClick(item: AirlaunchNotification)
    }

    /**
     * The adapter owns this list. items exposes the same list read-only, and getItemCount reads
     * its size.
     */
    private val mItems: MutableList<AirlaunchNotification> = ArrayList()

    var fromGmt: Boolean = useGmt
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    val items: List<AirlaunchNotification>
        get() = mItems

    fun setItems(items: List<AirlaunchNotification>) {
        // The diff is computed before clearing because the callback keeps a reference to mItems as
        // its old list, and calculateDiff finishes before clear runs. For example, old ids [1,2]
        // and new ids [2,3], with equal contents for 2, dispatch a removal of 1 and an insertion
        // of 3.
        val result = DiffUtil.calculateDiff(AirlaunchNotificationDiffCallback(mItems, items))

        mItems.clear()

        if (items.isNotEmpty()) {
            mItems.addAll(items)
        }

        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RowNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): AirlaunchNotification {
        return mItems[position]
    }

    inner class ViewHolder(private val b: RowNotificationBinding) : RecyclerView.ViewHolder(b.root) {

        fun bind(item: AirlaunchNotification) {
            b.title.text = item.title
            b.description.text = item.descripcio
            // Parses the stored 14-character timestamp, passing fromGmt through to toDate. It then
            // formats the result as weekday, day/month/year and hours:minutes, with a capital
            // first letter.
            b.date.text = item.date.toDate("yyyyMMddHHmmss", fromGmt).toString("EE dd/MM/yyyy, HH:mm").capitalizeFirst()

            // Items already seen are dimmed to 0.65 opacity; new ones stay fully opaque.
            b.constraint.alpha = if (item.isNew) 1.0f else 0.65f

            // A resource id of 0 means no drawable, so only "webview" items get the link icon left
            // of the title.
            b.title.setCompoundDrawablesWithIntrinsicBounds(if (item.code == "webview") R.drawable.ssignal_link else 0, 0, 0, 0)

            if (item.urlImg.length > 0) {
                b.image.visible()
                b.image.loadUrl(item.urlImg)

                b.image.setOnClickListener {
                    val intent = Intent(b.image.context, SWebViewActivity::class.java)
                    intent.putExtra("webview_url", item.urlImg)
                    val config = SWebViewFragment.Config(b.image.context)
                    config.addHeader(
                        "user-agent",
                        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.120 Safari/537.36"
                    )
                    config.setTxtColor(-1)
                    config.setShowUrl(true)
                    config.setShowMenu(false)
                    config.setBackImage(R.drawable.back)

                    intent.putExtra("config", config)
                    b.image.context.startActivity(intent)
                }
            } else {
                // Rows are recycled, so the image is cleared and hidden here; otherwise a previous
                // item's picture would remain.
                b.image.setImageDrawable(null)
                b.image.gone()
            }

            b.card.setOnClickListener {
                listener.onClick(item)
            }
        }

    }

    inner class AirlaunchNotificationDiffCallback(
        private val oldList: List<AirlaunchNotification>,
        private val newList: List<AirlaunchNotification>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        /**
         * Rows match by id, and only title, description and isNew count as content. A change to
         * the date, code or image alone does not rebind the row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].title == newList[newItemPosition].title
                && oldList[oldItemPosition].descripcio == newList[newItemPosition].descripcio
                && oldList[oldItemPosition].isNew == newList[newItemPosition].isNew
        }
    }
}

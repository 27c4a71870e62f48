/*
 * Shows menu modules as rows with an icon, a title, an optional count badge and a background
 * shaded per row. Setting items diffs by id and then by full equality, so a row is redrawn only
 * when its module changed. Each bind takes the themed menuItemBackground colour and scales its
 * brightness by a factor picked from the row position, which gives neighbouring rows different
 * shades. Notification counts come back through a callback. The holder remembers the item it last
 * bound so it can ignore counts meant for an earlier item. Taps go to the listener.
 */
package com.alletia.mobappi.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.RowMenuBinding
import com.alletia.mobappi.datamanager.CountListener
import com.alletia.mobappi.datamanager.getNotificationCount
import com.alletia.mobappi.objects.THEME_STANDARD
import com.alletia.ssignalconfig.AirlaunchPrefs
import com.alletia.mobappi.objects.smenu.MenuModule
import com.alletia.mobappi.objects.setCorrectTheme
import com.alletia.skotlinextensions.getThemeAttrColor
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.invisible
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.visible
import kotlin.math.min

class MenuAdapter(private val listener: MenuItemListener) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    companion object {
        // Brightness factors cycled through the menu rows
        val scales = doubleArrayOf(0.9, 1.1, 1.0, 1.15, 0.85)
    }

    private val mItems: MutableList<MenuModule> = mutableListOf()

    var items: List<MenuModule>
        get() = mItems
        set(value) {
            // The diff is computed from mItems before it is cleared, since the callback holds a
            // reference to that same list as the old one.
            val diffResult = DiffUtil.calculateDiff(MenuItemDiffCallback(mItems, value))
            mItems.clear()
            mItems.addAll(value)
            diffResult.dispatchUpdatesTo(this)
        }

    inner class MenuItemDiffCallback(private val oldList: List<MenuModule>, private val newList: List<MenuModule>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return oldList[oldPosition].id == newList[newPosition].id
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return oldList[oldPosition] == newList[newPosition]
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val b = RowMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(b)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): MenuModule {
        return items[position]
    }


    inner class ViewHolder(val b: RowMenuBinding) : RecyclerView.ViewHolder(b.root) {

        /**
         * The themed context is built on the first bind and reused for every later bind of this
         * holder.
         */
        private val context by lazy {
            b.root.context.setCorrectTheme(THEME_STANDARD)
        }

        /**
         * Replaced on every bind so a count result can be checked against the item the row shows
         * when the result arrives.
         */
        private var boundItem: MenuModule? = null

        fun bind(item: MenuModule, position: Int) {
            boundItem = item
            b.icon.visible()
            // The factor cycles with the position: row 7 uses scales[7 % 5], which is 1.0, and row
            // 3 uses 1.15.
            b.cardBackground.setBackgroundColor(
                    brightness(context.getThemeAttrColor(R.attr.menuItemBackground),
                            scales[position % (scales.size)]))

            val urlImage = item.urlImage
            if (urlImage != null) {
                b.icon.loadUrl(urlImage)
            } else {
                // Without an image URL, only the "game" and "radio" modules get a bundled icon;
                // any other module has its icon made invisible.
                when(item.module){
                    "game" -> b.icon.setImageResource(R.drawable.ic_game)
                    "radio" -> b.icon.setImageResource(R.drawable.ic_radio)
                    else -> b.icon.invisible()
                }
            }
            b.name.text = item.title
            if (item.module == "smodpushnotifications") {
                b.badge.gone()
                // The notification count is requested only when sdid is non-empty; otherwise the
                // badge stays hidden.
                if (AirlaunchPrefs.sdid.isNotEmpty()) {

                    getNotificationCount(object : CountListener {
                        override fun onSuccess(count: Int) {
                            // Identity comparison: if the holder was rebound to another module
                            // before the count came back, the result is dropped so it does not
                            // appear on the wrong row.
                            if (boundItem !== item) return
                            if (count > 0) {
                                b.badge.visible()
                                b.badge.text = count.toString()
                            } else {
                                b.badge.gone()
                            }
                        }
                    })
                }
            } else {
                b.badge.gone()
            }
            if (item.module == "smodnews") {
                b.badge.gone()

                // A missing newsBadge counts as zero, so the badge shows only for a positive news
                // count.
                val value = item.newsBadge ?: 0

                if (value > 0) {
                    b.badge.visible()
                    b.badge.text = value.toString()
                } else {
                    b.badge.gone()
                }
            } else {
                b.badge.gone()
            }

            b.root.setOnClickListener {
                listener.onClick(item)
            }
        }

    }

    interface MenuItemListener {
        fun onClick(item: MenuModule)
    }

    /**
     * Each channel is scaled and capped at 255, and Color.rgb gives an opaque colour, so alpha is
     * not carried over: a red of 240 at 1.15 becomes 276, capped to 255, and a red of 100 at 0.9
     * becomes 90.
     */
    private fun brightness(c: Int, scale: Double): Int {
        return Color.rgb(
            min(255, (Color.red(c) * scale).toInt()),
            min(255, (Color.green(c) * scale).toInt()),
            min(255, (Color.blue(c) * scale).toInt())
        )
    }
}

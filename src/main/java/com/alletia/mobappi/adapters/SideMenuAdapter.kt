/*
 * Backs a RecyclerView side menu with a list of MenuModule rows. Assigning items diffs the current
 * list against the new one with MenuItemDiffCallback, copies the new entries into the private
 * backing list and dispatches only the resulting inserts, removes, moves and changes. Each bound
 * row gets an icon, the title, an optional count badge and a click handler that passes the row's
 * MenuModule to the MenuItemListener given at construction.
 */
package com.alletia.mobappi.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.RowSideMenuBinding
import com.alletia.mobappi.datamanager.CountListener
import com.alletia.mobappi.datamanager.getNotificationCount
import com.alletia.ssignalconfig.AirlaunchPrefs
import com.alletia.mobappi.objects.smenu.MenuModule
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.invisible
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.visible

class SideMenuAdapter(private val listener: MenuItemListener) : RecyclerView.Adapter<SideMenuAdapter.ViewHolder>() {
    private val mItems: MutableList<MenuModule> = mutableListOf()

    var items: List<MenuModule>
        get() = mItems
        set(items) {
            // The diff must run before mItems is cleared, because the callback reads mItems as the
            // old list; clearing first would leave it empty and the dispatched updates would not
            // match what the RecyclerView shows.
            val result = DiffUtil.calculateDiff(MenuItemDiffCallback(mItems, items))
            mItems.clear()
            mItems.addAll(items)
            // Dispatched after the copy so getItemCount already reports the new size when
            // RecyclerView applies the updates.
            result.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: RowSideMenuBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_side_menu, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): MenuModule {
        return items[position]
    }

    inner class ViewHolder(private val b: RowSideMenuBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: MenuModule) {
            // Holders are recycled, so the icon is made visible again before a module with no
            // image and no known type hides it.
            b.icon.visible()
            if (item.urlImage != null) {
                b.icon.loadUrl(item.urlImage!!)
            } else when (item.module) {
                "game" -> b.icon.setImageResource(R.drawable.ic_game)
                "radio" -> b.icon.setImageResource(R.drawable.ic_radio)
                else -> b.icon.invisible()
            }
            b.name.text = item.title

            val notifications = item.module == "smodpushnotifications"

            // Only the push notification row asks for a count, and only when AirlaunchPrefs.sdid
            // is non-empty; the badge is hidden first so a recycled holder starts without another
            // row's number.
            if (notifications) {
                b.badge.gone()
                if (AirlaunchPrefs.sdid.isNotEmpty()) {
                    getNotificationCount(object : CountListener {
                        override fun onSuccess(count: Int) {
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
                // A null newsBadge leaves the badge hidden; a value of 3 shows "3", while 0 or
                // less hides it.
                item.newsBadge?.let {
                    if (it > 0) {
                        b.badge.visible()
                        b.badge.text = it.toString()
                    } else {
                        b.badge.gone()
                    }
                }
            } else {
                b.badge.gone()
            }

            // The lambda captures this bind call's item, so a click reports the MenuModule the row
            // was last bound to.
            b.button.setOnClickListener {
                listener.onClick(item)
            }
        }
    }

    /**
     * Rows count as the same entry when their ids match, and as unchanged only when the whole
     * MenuModule compares equal with ==, so an entry that keeps its id but no longer compares
     * equal is dispatched as a change rather than a remove and insert.
     */
    inner class MenuItemDiffCallback(private val oldList: List<MenuModule>, private val newList: List<MenuModule>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    interface MenuItemListener {
        fun onClick(item: MenuModule)
    }
}

/*
 * Shows news items as a RecyclerView grid whose cell styles follow a fixed repeating pattern of
 * positions, and asks its owner for more items as the user nears the end. Lists enter through
 * setItems or addItems, which diff them against the current items by id and dispatch only the
 * changes. onBindViewHolder fetches each item through getItem, which checks the paging threshold
 * before ViewHolder.bind styles the cell. getSpan reports a span of 2 or 1 per position, and bind
 * uses the same value to choose between wide and single layouts, so any span lookup built from
 * getSpan stays in step with the styling. triggerEnabled is shared by getItem and setItems,
 * allowing one page request per list update.
 */
package com.alletia.mobappi.adapters.news

import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.NewsGridRowBinding
import com.alletia.mobappi.datamanager.model.NewsNew
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.skotlinextensions.changeDateFormat
import com.alletia.skotlinextensions.dpToPx
import kotlin.math.ceil

/**
 * onClick receives the tapped item; onMoreItemsRequested is invoked at most once per setItems
 * call, and always from inside binding.
 */
class NewsNewGridAdapter(val onClick: (NewsNew) -> Unit, val onMoreItemsRequested: () -> Unit) :
    RecyclerView.Adapter<NewsNewGridAdapter.ViewHolder>() {
    /**
     * Backing list for the adapter; items exposes this same list read-only, so it reflects every
     * later setItems.
     */
    private val mItems: MutableList<NewsNew> = mutableListOf()
    val items: List<NewsNew>
        get() = mItems
    /**
     * Cleared after a page request so scrolling back and forth over the trigger position does not
     * repeat it; only setItems sets it again.
     */
    private var triggerEnabled = true


    fun setItems(items: List<NewsNew>) {
        triggerEnabled = true
        // The diff must be computed before clear(), because the callback's old list is mItems
        // itself; clearing first would make every item look newly inserted.
        val result = DiffUtil.calculateDiff(NewsNewDiffCallback(mItems, items))
        mItems.clear()
        mItems.addAll(items)
        result.dispatchUpdatesTo(this)
    }

    /**
     * Colors are resolved once from the application context on first access rather than on each
     * bind.
     */
    val whiteColor: Int by lazy {
        ContextCompat.getColor(MobappiApplication.app, R.color.white)
    }

    val greyColor: Int by lazy {
        ContextCompat.getColor(MobappiApplication.app, R.color.grey_text)
    }

    val blackColor: Int by lazy {
        ContextCompat.getColor(MobappiApplication.app, R.color.black)
    }

    inner class ViewHolder(val b: NewsGridRowBinding) : RecyclerView.ViewHolder(b.root) {
        /**
         * Sets both layout and colors on every bind because holders are recycled across positions
         * with different styles; a null item leaves the row unchanged.
         */
        fun bind(item: NewsNew?, position: Int) {
            item?.let {
                // Each set is cloned from the current layout, then the title and date constraints
                // are cleared and rebuilt, so constraints left by a previous style on a recycled
                // holder do not carry over.
                val set = ConstraintSet()
                val nestedSet = ConstraintSet()
                set.clone(b.constraint)
                nestedSet.clone(b.nestedConstraint)
                if (getSpan(position) == 2) {
                    // Wide cells at multiples of 6 (0, 6, 12, ...) show the image in a square
                    // card, with light 26sp text pinned 16dp above the bottom over a shadow.
                    if (position % 6 == 0) { //Full image
                        nestedSet.clear(b.title.id, TOP)
                        nestedSet.clear(b.title.id, BOTTOM)
                        nestedSet.clear(b.date.id, BOTTOM)
                        nestedSet.clear(b.date.id, TOP)
                        set.setDimensionRatio(b.card.id, "1f")
                        nestedSet.connect(
                            b.title.id,
                            BOTTOM,
                            b.date.id,
                            TOP
                        )
                        nestedSet.connect(
                            b.date.id,
                            BOTTOM,
                            PARENT_ID,
                            BOTTOM,
                            MobappiApplication.app.dpToPx(16)
                        )
                        b.title.typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
                        b.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                        // An empty thumbnail URL falls back to the launcher icon.
                        if (item.strUrlThumb.isNotEmpty()) Glide.with(b.image).load(item.strUrlThumb)
                            .into(b.image)
                        else Glide.with(b.image).load(R.mipmap.ic_launcher).into(b.image)
                        b.imageShadow.setBackground(
                            MobappiApplication.app.getDrawable(
                                R.drawable.news_shadow_foreground
                            )
                        )
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            b.title.setTextColor(whiteColor)
                            b.date.setTextColor(whiteColor)
                        } else {
                            b.title.setTextColor(whiteColor)
                            b.date.setTextColor(whiteColor)
                        }
                    } else {
                        // Other wide cells (for example 3, 7, 15, 19) are text-only: a card twice
                        // as wide as tall, with bold 22sp white text chained from top to bottom on
                        // black.
                        nestedSet.clear(b.title.id, TOP)
                        nestedSet.clear(b.title.id, BOTTOM)
                        nestedSet.clear(b.date.id, BOTTOM)
                        nestedSet.clear(b.date.id, TOP)
                        set.setDimensionRatio(b.card.id, "2f")
                        nestedSet.connect(
                            b.title.id,
                            TOP,
                            PARENT_ID,
                            TOP
                        )
                        nestedSet.connect(
                            b.title.id,
                            BOTTOM,
                            b.date.id,
                            TOP
                        )
                        nestedSet.connect(
                            b.date.id,
                            TOP,
                            b.title.id,
                            BOTTOM
                        )
                        nestedSet.connect(
                            b.date.id,
                            BOTTOM,
                            PARENT_ID,
                            BOTTOM
                        )
                        b.title.setTypeface(null, Typeface.BOLD)
                        b.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            b.image.setBackgroundColor(blackColor)
                            b.title.setTextColor(whiteColor)
                            b.date.setTextColor(whiteColor)
                        } else {
                            b.image.setBackgroundColor(blackColor)
                            b.title.setTextColor(whiteColor)
                            b.date.setTextColor(whiteColor)
                        }
                        // Clearing the Glide target cancels any load still pending from an earlier
                        // bind, so an old image cannot land in a text-only cell.
                        Glide.with(b.image).clear(b.image)
                        b.image.setImageDrawable(null)
                        b.imageShadow.background = null
                    }
                } else {
                    // Single-span cells share a square card and bold 16sp text at the bottom; only
                    // their colors and image differ.
                    nestedSet.clear(b.title.id, TOP)
                    nestedSet.clear(b.title.id, BOTTOM)
                    nestedSet.clear(b.date.id, BOTTOM)
                    nestedSet.clear(b.date.id, TOP)
                    nestedSet.connect(
                        b.title.id,
                        BOTTOM,
                        b.date.id,
                        TOP
                    )
                    nestedSet.connect(
                        b.date.id,
                        BOTTOM,
                        PARENT_ID,
                        BOTTOM,
                        MobappiApplication.app.dpToPx(16)
                    )
                    set.setDimensionRatio(b.card.id, "1f")
                    b.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    b.title.typeface = Typeface.create("sans-serif-black", Typeface.BOLD)
                    // Every fourth position that reaches here (4, 8, 16, ...) is white with black
                    // text and no image.
                    if (position % 4 == 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            b.image.setBackgroundColor(whiteColor)
                            b.title.setTextColor(blackColor)
                            b.date.setTextColor(blackColor)
                        } else {
                            b.image.setBackgroundColor(whiteColor)
                            b.title.setTextColor(blackColor)
                            b.date.setTextColor(blackColor)
                        }
                        Glide.with(b.image).clear(b.image)
                        b.image.setImageDrawable(null)
                        b.imageShadow.background = null
                    } else if (getSpan(position - 2) == 1 && (position - 2) % 4 == 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            b.image.setBackgroundColor(blackColor)
                            b.title.setTextColor(whiteColor)
                            b.date.setTextColor(whiteColor)
                        } else {
                            b.image.setBackgroundColor(blackColor)
                            b.title.setTextColor(whiteColor)
                            b.date.setTextColor(whiteColor)
                        }
                        Glide.with(b.image).clear(b.image)
                        b.image.setImageDrawable(null)
                        b.imageShadow.background = null
                    } else {
                        // All remaining single cells, such as 1, 5 and 9, show the thumbnail over
                        // grey with a shadow and white text.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            b.image.setBackgroundColor(greyColor)
                            b.title.setTextColor(whiteColor)
                            b.date.setTextColor(whiteColor)
                        } else {
                            b.image.setBackgroundColor(greyColor)
                            b.title.setTextColor(whiteColor)
                            b.date.setTextColor(whiteColor)
                        }
                        b.imageShadow.setBackground(
                            MobappiApplication.app.getDrawable(
                                R.drawable.news_shadow_foreground
                            )
                        )
                        if (item.strUrlThumb.isNotEmpty()) Glide.with(b.image).load(item.strUrlThumb)
                            .into(b.image)
                        else Glide.with(b.image).load(R.mipmap.ic_launcher).into(b.image)
                    }
                }
                // None of the constraint changes above take effect until the sets are applied
                // here.
                set.applyTo(b.constraint)
                nestedSet.applyTo(b.nestedConstraint)
                // The listener is replaced on each bind so a recycled row reports its current
                // item.
                b.root.setOnClickListener {
                    onClick(item)
                }

                b.title.text = item.strTitle
                // The stored date string is parsed with pattern yyyyMMddHHmmss and shown as
                // day/month/year.
                b.date.text = item.strDate.changeDateFormat("yyyyMMddHHmmss", "dd/MM/yyyy")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val b = NewsGridRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(b)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the item for a position, or null past the end, and may request the next page as a
     * side effect of binding.
     */
    private fun getItem(position: Int): NewsNew? {
        // Asks for the next page once, when the bound position reaches the load threshold
        if (triggerEnabled) {
            // The threshold starts 8.16 short of 24 and moves on by 24 for each full block of 24
            // the position has passed; position 30 takes one loop step, giving 39.84.
            var threshold = 15.84f
            var multiplier = 1
            while (position >= 24 * multiplier) {
                threshold += 24f
                multiplier++
            }
            // Fires when position - 1 equals the threshold rounded up, capped at the list size
            // minus 2, so binding the last item can still fire.
            // With 24 items the threshold rounds up to 16, so binding position 17 requests the
            // next page. triggerEnabled then blocks repeats until setItems re-arms it.
            if (position - 1 == ceil(if (threshold > mItems.size - 2) (mItems.size - 2).toDouble() else threshold.toDouble()).toInt()) {
                // With 48 items and the trigger armed, position 41 fires: 39.84 is under the cap
                // of 46 and rounds up to 40. With 10 items the cap of 8 makes position 9, the
                // last, fire.
                triggerEnabled = false
                // The callback runs synchronously inside onBindViewHolder.
                onMoreItemsRequested.invoke()
            }
        }
        return if (items.size > position) items[position] else null
    }

    /**
     * Returns 2 for 0 and each multiple of 6, for 7, 19, 31, ... (one past a multiple of 6 where
     * position / 2 is odd), and for 3, 15, 27, ... (position / 3 one more than a multiple of 4);
     * all other positions get 1. Up to 24 that gives 0, 3, 6, 7, 12, 15, 18, 19, 24.
     */
    fun getSpan(position: Int): Int {
        return if ((position % 6 == 0)
            || ((position - 1) % 6 == 0 && (position / 2) % 2 != 0)
            || (position % 3 == 0 && ((position / 3) - 1) % 4 == 0)
        ) 2 else 1
    }

    /**
     * A null list changes nothing. Items are copied into a fresh list because setItems clears
     * mItems, which would otherwise empty the list being read; the call also re-arms the paging
     * trigger.
     */
    fun addItems(news: List<NewsNew>?) {
        news?.let {
            val list: MutableList<NewsNew> = mutableListOf()
            list.addAll(mItems)
            list.addAll(news)
            this.setItems(list)
        }

    }

    /**
     * Items are matched by id; content equality is defined below.
     */
    inner class NewsNewDiffCallback(
        private val oldList: List<NewsNew>,
        private val newList: List<NewsNew>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        /**
         * Only title, description and position count as content, since the cell style depends on
         * position. A change to just the date or thumbnail is not rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldItemPosition == newItemPosition) &&
                    ((oldList[oldItemPosition].strTitle == newList[newItemPosition].strTitle) &&
                    (oldList[oldItemPosition].strDesc == newList[newItemPosition].strDesc))
        }
    }
}

/*
 * Each property looks up its view in the fragment's current view on every access. It fails through
 * requireView before the view exists, or at the !! when the id is missing.
 */
package kotlinx.android.synthetic.main.activity_notifications

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.alletia.mobappi.R

// The views of activity_notifications that NotificationsRootFragment uses, looked up in its view.

val Fragment.fragmentToolbar: Toolbar get() = requireView().findViewById<Toolbar>(R.id.fragmentToolbar)!!

val Fragment.pulldown: SwipeRefreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(R.id.pulldown)!!

/**
 * Because this is a Group, toggling its visibility moves every view it references together.
 */
val Fragment.emptyGroup: Group get() = requireView().findViewById<Group>(R.id.emptyGroup)!!

val Fragment.notificationList: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.notificationList)!!

val Fragment.imagePreviewViewpager: ViewPager2 get() = requireView().findViewById<ViewPager2>(R.id.imagePreviewViewpager)!!

/**
 * Typed as View, so no widget type is enforced.
 */
val Fragment.imagePreviewBackground: View get() = requireView().findViewById<View>(R.id.imagePreviewBackground)!!

package kotlinx.android.synthetic.main.activity_about

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.alletia.mobappi.R
import com.alletia.sbaseobjects.views.SProgressBar
import com.google.android.material.tabs.TabLayout

/**
 * The views of activity_about that the code reads by their ids, looked up on the fragment's view.
 */
val Fragment.imagePreviewViewpager: ViewPager2 get() = requireView().findViewById<ViewPager2>(R.id.imagePreviewViewpager)!!
val Fragment.imagePreviewBackground: View get() = requireView().findViewById<View>(R.id.imagePreviewBackground)!!
val Fragment.progress: SProgressBar get() = requireView().findViewById<SProgressBar>(R.id.progress)!!
val Fragment.tabLayout: TabLayout get() = requireView().findViewById<TabLayout>(R.id.tabLayout)!!
val Fragment.viewpager: ViewPager get() = requireView().findViewById<ViewPager>(R.id.viewpager)!!
// Null before the view exists: AboutRootFragment also sets up the toolbar from onAttach.
val Fragment.fragmentToolbar: Toolbar? get() = view?.findViewById<Toolbar>(R.id.fragmentToolbar)

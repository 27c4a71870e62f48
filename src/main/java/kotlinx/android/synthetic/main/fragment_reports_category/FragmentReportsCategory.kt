/*
 * Extension properties give any Fragment typed access to the list, swipe-refresh layout and
 * step-number views by id; each read repeats the lookup and throws when the fragment has no view
 * or the id is absent.
 */
package kotlinx.android.synthetic.main.fragment_reports_category

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alletia.mobappi.R
import com.alletia.sbaseobjects.views.STextView

/** The views of fragment_reports_category that ReportsCategoryFragment reaches by id. */
val Fragment.list: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.list)!!
val Fragment.swipe: SwipeRefreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe)!!
val Fragment.stepNumber: STextView get() = requireView().findViewById<STextView>(R.id.stepNumber)!!

/*
 * Each property searches the fragment's current view by id on every read. requireView throws
 * IllegalStateException when there is no view, and !! throws when the id is absent. The same names
 * exist in other packages here, so the import picks which set a caller gets.
 */
package kotlinx.android.synthetic.main.activity_map

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.sbaseobjects.views.SProgressBar
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** The views of activity_map that MapRootFragment reaches by id, as the removed Kotlin synthetics gave them. */
val Fragment.fragmentToolbar: Toolbar get() = requireView().findViewById<Toolbar>(R.id.fragmentToolbar)!!
val Fragment.list: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.list)!!
val Fragment.constraint: ConstraintLayout get() = requireView().findViewById<ConstraintLayout>(R.id.constraint)!!
val Fragment.infoContainer: CardView get() = requireView().findViewById<CardView>(R.id.infoContainer)!!
val Fragment.infoLayout: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.infoLayout)!!
/**
 * Group is a ConstraintLayout helper, so setting its visibility applies to every view it
 * references.
 */
val Fragment.groupContent: Group get() = requireView().findViewById<Group>(R.id.groupContent)!!
val Fragment.loading: SProgressBar get() = requireView().findViewById<SProgressBar>(R.id.loading)!!
/**
 * Typed as View, so any widget with this id is accepted.
 */
val Fragment.blurView: View get() = requireView().findViewById<View>(R.id.blurView)!!
val Fragment.layerTypeBtn: FloatingActionButton get() = requireView().findViewById<FloatingActionButton>(R.id.layerTypeBtn)!!
val Fragment.categoriesBtn: FloatingActionButton get() = requireView().findViewById<FloatingActionButton>(R.id.categoriesBtn)!!
/**
 * The three buttons follow the same lookup rules, and none is cached between reads.
 */
val Fragment.centerBtn: FloatingActionButton get() = requireView().findViewById<FloatingActionButton>(R.id.centerBtn)!!

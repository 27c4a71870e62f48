/*
 * Each property re-runs findViewById on the fragment's view per access. With no view yet,
 * requireView throws IllegalStateException, and an absent id throws at the !!.
 */
package kotlinx.android.synthetic.main.activity_radio

import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.alletia.mobappi.R
import com.alletia.sbaseobjects.views.SProgressBar

/**
 * The views of activity_radio that the code reads by their ids, looked up on the fragment's view.
 */
val Fragment.fragmentToolbar: Toolbar get() = requireView().findViewById<Toolbar>(R.id.fragmentToolbar)!!
/**
 * progress also exists for activity_about in another package, and the import selects which lookup
 * a caller uses.
 */
val Fragment.progress: SProgressBar get() = requireView().findViewById<SProgressBar>(R.id.progress)!!
val Fragment.volume: SeekBar get() = requireView().findViewById<SeekBar>(R.id.volume)!!
val Fragment.radio_title: TextView get() = requireView().findViewById<TextView>(R.id.radio_title)!!
val Fragment.radio_subtitle: TextView get() = requireView().findViewById<TextView>(R.id.radio_subtitle)!!
val Fragment.play: ImageButton get() = requireView().findViewById<ImageButton>(R.id.play)!!
val Fragment.constraint: ConstraintLayout get() = requireView().findViewById<ConstraintLayout>(R.id.constraint)!!
/**
 * Each read is a new lookup, so keeping the result in a local saves repeated searches.
 */
val Fragment.errorLabel: TextView get() = requireView().findViewById<TextView>(R.id.errorLabel)!!

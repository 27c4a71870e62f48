package kotlinx.android.synthetic.main.fragment_contact

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.alletia.mobappi.R

/**
 * The views of fragment_contact that the code reads by their ids, looked up on the fragment's view.
 */
val Fragment.linearLayout: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.linearLayout)!!

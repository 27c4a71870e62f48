package kotlinx.android.synthetic.main.fragment_about

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R

/**
 * The views of fragment_about that the code reads by their ids, looked up on the fragment's view.
 */
val Fragment.list: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.list)!!

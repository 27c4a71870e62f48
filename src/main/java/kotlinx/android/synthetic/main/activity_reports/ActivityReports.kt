package kotlinx.android.synthetic.main.activity_reports

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.alletia.mobappi.R
import com.alletia.sbaseobjects.views.SProgressBar

/** The views of activity_reports that ReportsRootFragment reaches by id. The toolbar is null until the view exists. */
val Fragment.fragmentToolbar: Toolbar? get() = view?.findViewById(R.id.fragmentToolbar)
val Fragment.nextStep: Button get() = requireView().findViewById<Button>(R.id.nextStep)!!
val Fragment.steps: ImageView get() = requireView().findViewById<ImageView>(R.id.steps)!!
val Fragment.shadow: View get() = requireView().findViewById<View>(R.id.shadow)!!
val Fragment.progress: SProgressBar get() = requireView().findViewById<SProgressBar>(R.id.progress)!!

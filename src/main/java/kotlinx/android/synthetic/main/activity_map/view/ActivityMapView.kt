package kotlinx.android.synthetic.main.activity_map.view

import android.view.View
import android.widget.ImageView
import com.alletia.mobappi.R

/** The buttons of activity_map's info panel, reached from the panel view. */
val View.location: ImageView get() = findViewById(R.id.location)!!
val View.mail: ImageView get() = findViewById(R.id.mail)!!
val View.phone: ImageView get() = findViewById(R.id.phone)!!
val View.web: ImageView get() = findViewById(R.id.web)!!

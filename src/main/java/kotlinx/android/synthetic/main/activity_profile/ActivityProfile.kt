package kotlinx.android.synthetic.main.activity_profile

import android.app.Activity
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.alletia.mobappi.R

/**
 * The views of activity_profile that the code reads by their ids, looked up on the activity.
 */
val Activity.option1: CardView get() = findViewById<CardView>(R.id.option1)!!
val Activity.option2: CardView get() = findViewById<CardView>(R.id.option2)!!
val Activity.option3: CardView get() = findViewById<CardView>(R.id.option3)!!
val Activity.option4: CardView get() = findViewById<CardView>(R.id.option4)!!
val Activity.hello: TextView get() = findViewById<TextView>(R.id.hello)!!
val Activity.email: TextView get() = findViewById<TextView>(R.id.email)!!

package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView
import com.alletia.mobappi.R
import com.alletia.sbaseobjects.views.SEditText
import com.alletia.sbaseobjects.views.SMorphButton

/**
 * The views of activity_login that the code reads by their ids, looked up on the activity.
 */
val Activity.user: SEditText get() = findViewById<SEditText>(R.id.user)!!
val Activity.conditionsLink: TextView get() = findViewById<TextView>(R.id.conditionsLink)!!
val Activity.conditionsAccepted: CheckBox get() = findViewById<CheckBox>(R.id.conditionsAccepted)!!
val Activity.action: SMorphButton get() = findViewById<SMorphButton>(R.id.action)!!

package kotlinx.android.synthetic.main.activity_login_password

import android.app.Activity
import android.widget.TextView
import com.alletia.mobappi.R
import com.alletia.sbaseobjects.views.SEditText
import com.alletia.sbaseobjects.views.SMorphButton

/**
 * The views of activity_login_password that the code reads by their ids, looked up on the activity.
 */
val Activity.forgotPassword: TextView get() = findViewById<TextView>(R.id.forgotPassword)!!
val Activity.action: SMorphButton get() = findViewById<SMorphButton>(R.id.action)!!
val Activity.password: SEditText get() = findViewById<SEditText>(R.id.password)!!

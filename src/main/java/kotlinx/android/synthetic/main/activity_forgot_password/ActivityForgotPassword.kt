package kotlinx.android.synthetic.main.activity_forgot_password

import android.app.Activity
import com.alletia.mobappi.R
import com.alletia.sbaseobjects.views.SEditText
import com.alletia.sbaseobjects.views.SMorphButton

/**
 * The views of activity_forgot_password that the code reads by their ids, looked up on the activity.
 */
val Activity.email: SEditText get() = findViewById<SEditText>(R.id.email)!!
val Activity.action: SMorphButton get() = findViewById<SMorphButton>(R.id.action)!!

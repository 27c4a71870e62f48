package kotlinx.android.synthetic.main.activity_change_password

import android.app.Activity
import com.alletia.mobappi.R
import com.alletia.sbaseobjects.views.SEditText
import com.alletia.sbaseobjects.views.SMorphButton

/**
 * The views of activity_change_password that the code reads by their ids, looked up on the activity.
 */
val Activity.oldPassword: SEditText get() = findViewById<SEditText>(R.id.oldPassword)!!
val Activity.newPassword: SEditText get() = findViewById<SEditText>(R.id.newPassword)!!
val Activity.confirmPassword: SEditText get() = findViewById<SEditText>(R.id.confirmPassword)!!
val Activity.action: SMorphButton get() = findViewById<SMorphButton>(R.id.action)!!

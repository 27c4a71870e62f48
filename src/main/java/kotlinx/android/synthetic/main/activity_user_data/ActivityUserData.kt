package kotlinx.android.synthetic.main.activity_user_data

import android.app.Activity
import com.alletia.mobappi.R
import com.alletia.sbaseobjects.views.SEditText
import com.alletia.sbaseobjects.views.SMorphButton

/**
 * The views of activity_user_data that the code reads by their ids, looked up on the activity.
 */
val Activity.name: SEditText get() = findViewById<SEditText>(R.id.name)!!
val Activity.surname: SEditText get() = findViewById<SEditText>(R.id.surname)!!
val Activity.phone: SEditText get() = findViewById<SEditText>(R.id.phone)!!
val Activity.postalCode: SEditText get() = findViewById<SEditText>(R.id.postalCode)!!
val Activity.address: SEditText get() = findViewById<SEditText>(R.id.address)!!
val Activity.action: SMorphButton get() = findViewById<SMorphButton>(R.id.action)!!

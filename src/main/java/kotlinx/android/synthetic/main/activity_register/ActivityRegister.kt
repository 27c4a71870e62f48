/*
 * Each property looks its field up by id on the activity at every read and throws at the !! when
 * the id is absent.
 */
package kotlinx.android.synthetic.main.activity_register

import android.app.Activity
import com.alletia.mobappi.R
import com.alletia.sbaseobjects.views.SEditText
import com.alletia.sbaseobjects.views.SMorphButton

/**
 * The views of activity_register that the code reads by their ids, looked up on the activity.
 */
val Activity.action: SMorphButton get() = findViewById<SMorphButton>(R.id.action)!!
/**
 * Several of these names also exist for other screens in other packages, and the import decides
 * which one runs.
 */
val Activity.name: SEditText get() = findViewById<SEditText>(R.id.name)!!
val Activity.surname: SEditText get() = findViewById<SEditText>(R.id.surname)!!
val Activity.phone: SEditText get() = findViewById<SEditText>(R.id.phone)!!
val Activity.zip: SEditText get() = findViewById<SEditText>(R.id.zip)!!
val Activity.address: SEditText get() = findViewById<SEditText>(R.id.address)!!
val Activity.password: SEditText get() = findViewById<SEditText>(R.id.password)!!
val Activity.confirmPassword: SEditText get() = findViewById<SEditText>(R.id.confirmPassword)!!

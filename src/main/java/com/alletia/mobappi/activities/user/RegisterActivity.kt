/*
 * Collects a new user's name, surname, phone, postal code, address and password, adds an email
 * passed in by the launching intent, and submits them through userRegister. onCreate wires the
 * action button and its preconditions. doRegister locks the inputs while the request runs and
 * unlocks them in the callback. It then shows either a success dialog that cannot be cancelled and
 * closes the screen, or the returned error.
 */
package com.alletia.mobappi.activities.user

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.userRegister
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_DIALOG
import com.alletia.mobappi.objects.getCorrectTheme
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.disable
import com.alletia.skotlinextensions.enable
import com.alletia.skotlinextensions.isNotEmpty
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.string
import com.alletia.skotlinextensions.trimmedString
import kotlinx.android.synthetic.main.activity_register.*

const val KEY_EMAIL = "email"

class RegisterActivity : MobappiActivity() {

    /**
     * Lazy, so the intent extra is first read inside doRegister. A missing KEY_EMAIL extra becomes
     * an empty string rather than null.
     */
    private val email by lazy { intent.getStringExtra(KEY_EMAIL) ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        initActionBar()

        action.setOnClickListener {
            doRegister()
        }
        // The first lambda requires every field to be filled and both password fields to match.
        // The second lambda picks the message and checks for a mismatch first: with all fields
        // filled but the passwords different, it shows the confirm-password error rather than the
        // empty-input one.
        action.setCondicionsPrevies({
            name.isNotEmpty() && surname.isNotEmpty() && phone.isNotEmpty() && zip.isNotEmpty() && address.isNotEmpty()
                    && password.isNotEmpty() && password.string == confirmPassword.string
        }, {
            if (password.string != confirmPassword.string)
                getString(R.string.register_confirm_password_error).alertDialog(this, theme = getCorrectTheme(THEME_DIALOG))
            else
                getString(R.string.appointment_data_empty_input).alertDialog(this, theme = getCorrectTheme(THEME_DIALOG))
        })
    }

    private fun doRegister() {
        amagarTeclat()
        // The inputs stay disabled until the callback below enables the same seven fields again.
        listOf(name, surname, phone, zip, address, password, confirmPassword).forEach { it.disable() }
        // Every field is trimmed except the password, which is sent exactly as typed, so spaces at
        // either end stay part of it.
        userRegister(
            phone.trimmedString,
            name.trimmedString,
            surname.trimmedString,
            zip.trimmedString,
            address.trimmedString,
            password.string,
            email
        ) { registered, error ->
            listOf(name, surname, phone, zip, address, password, confirmPassword).forEach { it.enable() }
            action.expandButton()
            // Comparing with true sends any other result, including null, to the error branch. The
            // success dialog can only be left through OK, which finishes the activity.
            if (registered == true) {
                AlertDialog.Builder(this, getCorrectTheme(THEME_DIALOG))
                    .setMessage(R.string.register_success)
                    .positive(android.R.string.ok) {
                        finish()
                    }
                    .setCancelable(false)
                    .show()
            } else
                error.alertDialog(this, theme = getCorrectTheme(THEME_DIALOG))
        }

    }

}

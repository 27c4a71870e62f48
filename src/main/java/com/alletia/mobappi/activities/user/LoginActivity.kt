/*
 * Handles the first login step, where the user gives an email and accepts the conditions before it
 * is checked with checkUser. The action button runs doLogin only when its precondition lambda
 * passes; otherwise the second lambda explains which input is missing. checkUser's answer either
 * opens RegisterActivity with the email or opens LoginPasswordActivity with the returned id. Every
 * screen is opened with request code -1, so no result comes back. Instead, onResume closes this
 * screen once MPreferences.isLoggedIn is true.
 */
package com.alletia.mobappi.activities.user

import android.content.Intent
import android.os.Bundle
import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.checkUser
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_DIALOG
import com.alletia.mobappi.objects.getCorrectTheme
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.disable
import com.alletia.skotlinextensions.enable
import com.alletia.skotlinextensions.string
import com.alletia.skotlinextensions.trimmedString
import kotlinx.android.synthetic.main.activity_login.*
// Context.getUser() (API 34) is a member and would hide the synthetic "user" view.
import kotlinx.android.synthetic.main.activity_login.user as userField

class LoginActivity : MobappiActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initActionBar()

        // Llenamos con el último email usado
        userField.string = MPreferences.lastUsedEmail

        // * CONDICIONES

        conditionsLink.setOnClickListener {
            startActivityForResult(Intent(this, ConditionsActivity::class.java), -1, null)
        }

        // * BOTÓN LOGIN

        action.setCancellable(false)
        action.setOnClickListener { doLogin() }

        // El botón sólo se activa con las condiciones aceptadas y un email informado
        action.setCondicionsPrevies(
            { conditionsAccepted.isChecked && userField.trimmedString.isNotEmpty() },
            {
                // The email is checked first, so with an empty email and an unticked box only the
                // email-required dialog is shown.
                when {
                    userField.trimmedString.isEmpty() ->
                        getString(R.string.login_email_required).alertDialog(this, theme = this.getCorrectTheme(THEME_DIALOG))

                    !conditionsAccepted.isChecked ->
                        getString(R.string.login_conditions_required).alertDialog(this, theme = this.getCorrectTheme(THEME_DIALOG))

                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Runs when a later screen returns here, so a login finished in LoginPasswordActivity also
        // closes this screen.
        if (MPreferences.isLoggedIn) finish()
    }

    private fun doLogin() {

        // Stops edits while checkUser is running; the callback enables the field again before
        // reading trimmedString for the extras.
        userField.disable()


        // With isOk true, an idUser of -1 sends the email on to registration and any other id goes
        // to the password step.
        checkUser(userField.trimmedString) { idUser, isOk, message ->
            userField.enable()
            // Called for every response, before branching on the result.
            action.expandButton()
            when {
                // Any isOk other than true, including false, shows the returned message instead.
                isOk == true -> {
                    // Only the existing-user branch stores lastUsedEmail, which onCreate uses to
                    // prefill the field. An email sent on to registration is not stored here.
                    if (idUser == -1) {
                        startActivityForResult(Intent(this, RegisterActivity::class.java).apply {
                            // The trimmed email is passed under the key "email", matching what the
                            // button's precondition checked.
                            putExtra("email", userField.trimmedString)
                        }, -1, null)
                    } else {
                        // Guardamos el último usuario loggeado
                        MPreferences.lastUsedEmail = userField.trimmedString
                        startActivityForResult(Intent(this, LoginPasswordActivity::class.java).apply {
                            putExtra("idUser", idUser)
                        }, -1, null)
                    }
                }
                else -> message.alertDialog(this, theme = this.getCorrectTheme(THEME_DIALOG))
            }
        }
    }
}

/*
 * Handles the password step for the user id passed in by LoginActivity. The button is enabled only
 * with a non-empty password, and then sends the id and password to userLogin. A successful login
 * closes the screen. onResume also closes it once MPreferences.isLoggedIn is true, for example
 * after coming back from the forgot-password screen.
 */
package com.alletia.mobappi.activities.user

import android.content.Intent
import android.os.Bundle
import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.userLogin
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_DIALOG
import com.alletia.mobappi.objects.getCorrectTheme
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.disable
import com.alletia.skotlinextensions.enable
import com.alletia.skotlinextensions.string
import kotlinx.android.synthetic.main.activity_login_password.*

class LoginPasswordActivity : MobappiActivity() {

    // Lazy because the intent can only be read after the activity is created. A missing extra
    // gives -1, the same value LoginActivity treats as an unregistered email.
    private val idUser by lazy { intent.getIntExtra("idUser", -1) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_password)
        initActionBar()

        // * OLVIDÉ MI CONTRASEÑA

        forgotPassword.setOnClickListener {
            startActivityForResult(Intent(this, ForgotPasswordActivity::class.java), -1, null)
        }

        // * BOTÓN LOGIN

        action.setCancellable(false)
        action.setOnClickListener { doLogin() }

        // The password is not trimmed, unlike the email, so a password of only spaces passes this
        // check.
        action.setCondicionsPrevies(
                { password.string.isNotEmpty() },
                { getString(R.string.login_password_required).alertDialog(this, theme = this.getCorrectTheme(THEME_DIALOG)) }
        )
    }

    override fun onResume() {
        super.onResume()
        if (MPreferences.isLoggedIn) finish()
    }

    private fun doLogin() {
        password.disable()

        userLogin(idUser, password.string) { success, error ->
            password.enable()
            action.expandButton()
            when {
                // After finish, LoginActivity resumes and also closes itself if isLoggedIn is true
                // by then.
                success == true -> finish()
                else -> error.alertDialog(this, theme = this.getCorrectTheme(THEME_DIALOG))
            }
        }
    }
}

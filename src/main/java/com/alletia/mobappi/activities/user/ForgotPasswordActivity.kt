/*
 * Sends a password recovery request for the entered email and reports the result in a dialog.
 * While the request runs, the email field is disabled and the action button is shortened. The
 * callback restores both before showing the response message. The dialog can only be closed with
 * OK, and the screen closes after OK only when the request succeeded.
 */
package com.alletia.mobappi.activities.user

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.TextViewCompat
import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.userPasswordRecovery
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_DIALOG
import com.alletia.mobappi.objects.getCorrectTheme
import com.alletia.skotlinextensions.disable
import com.alletia.skotlinextensions.enable
import com.alletia.skotlinextensions.getString
import com.alletia.skotlinextensions.getThemeAttrColor
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setOnEditorAction
import kotlinx.android.synthetic.main.activity_forgot_password.*

class ForgotPasswordActivity : MobappiActivity() {

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        initActionBar()
        // Must come after setContentView, because it tints views from the inflated layout.
        tintLayout()

        email.setOnEditorAction {
            recover()
            return@setOnEditorAction true
        }

        action.setOnClickListener {
            recover()
        }
    }

    private fun recover() {
        email.disable()
        action.shortenButton()
        userPasswordRecovery(email.getString()) { success, message ->
            email.enable()
            action.expandButton()

            val theme = getCorrectTheme(THEME_DIALOG)
            val dialog = AlertDialog.Builder(this, theme).setMessage(message).setCancelable(false)
            dialog.positive(android.R.string.ok) {
                // A null success is treated as failure and keeps the screen open.
                if (success == true) {
                    finish()
                }
            }.show()
        }
    }

    private fun tintLayout() {
        // The email field's compound drawables and the action button both take the theme's
        // colorPrimary.
        val color = getThemeAttrColor(R.attr.colorPrimary)
        TextViewCompat.setCompoundDrawableTintList(email, ColorStateList.valueOf(color))
        action.tintButton(color)
    }

}

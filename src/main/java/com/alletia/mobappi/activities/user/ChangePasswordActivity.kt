/*
 * Lets the user change their password. On submit the three fields are checked, and the old and new
 * passwords go to userUpdatePassword only when every field is filled and the new and confirmation
 * values match. While the request runs, the fields are disabled and the action button is
 * shortened. The callback restores both, then closes the screen on success or shows the returned
 * message. A failed check restores the button and shows one of two dialogs, one for empty fields
 * and one for a mismatch.
 */
package com.alletia.mobappi.activities.user

import android.os.Bundle
import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.userUpdatePassword
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_DIALOG
import com.alletia.mobappi.objects.getCorrectTheme
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.color
import com.alletia.skotlinextensions.disable
import com.alletia.skotlinextensions.enable
import com.alletia.skotlinextensions.getString
import com.alletia.skotlinextensions.isNotEmpty
import com.alletia.skotlinextensions.setCursorColor
import com.alletia.skotlinextensions.setOnEditorAction
import kotlinx.android.synthetic.main.activity_change_password.*

class ChangePasswordActivity : MobappiActivity() {

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        initActionBar()

        // Ajustar el color del cursor a colorPrimaryDark
        listOf(oldPassword, newPassword, confirmPassword).forEach { sEditText ->
            sEditText.setCursorColor(color(R.color.colorPrimaryDark))
        }

        // The keyboard action on the last field submits just like the button, and returning true
        // marks the action as handled.
        confirmPassword.setOnEditorAction {
            actionIfCheckFields()
            return@setOnEditorAction true
        }

        action.setOnClickListener {
            actionIfCheckFields()
        }
    }

    // Example: old "a", new "b" and confirm "c" fail checkFields, but emptyField is false, so the
    // mismatch dialog appears.
    private fun actionIfCheckFields() {
        if (checkFields()) {
            changePassword()
        } else if (emptyField()) {
            action.expandButton()

            this.getString(R.string.change_password_field_check_empty).alertDialog(
                    this,
                    null,
                    this.getCorrectTheme(THEME_DIALOG),
                    true
            )
        } else {
            action.expandButton()

            this.getString(R.string.change_password_field_check_confirm).alertDialog(
                    this,
                    theme = this.getCorrectTheme(THEME_DIALOG)
            )
        }
    }

    private fun checkFields() = if (notEmptyFields()) {
        (newPassword.getString() == confirmPassword.getString())
    } else {
        false
    }

    // Each field must hold text, and any empty one makes the whole check false.
    private fun notEmptyFields() = if (oldPassword.isNotEmpty()) {
        if (newPassword.isNotEmpty()) {
            (confirmPassword.isNotEmpty())
        } else {
            false
        }
    } else {
        false
    }

    private fun emptyField() = !notEmptyFields()

    private fun changePassword() {
        listOf(oldPassword, newPassword, confirmPassword).forEach {
            it.disable()
        }
        action.shortenButton()
        userUpdatePassword(oldPassword.getString(), newPassword.getString()) { success, message ->
            listOf(oldPassword, newPassword, confirmPassword).forEach {
                it.enable()
            }
            action.expandButton()

            // A null success counts as failure, because it is compared with true.
            if (success == true) {
                finish()
            } else {
                message.alertDialog(
                        this,
                        theme = this.getCorrectTheme(THEME_DIALOG)
                )
            }
        }
    }
}

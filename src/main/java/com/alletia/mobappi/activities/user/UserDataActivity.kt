/*
 * Shows the stored user's profile for editing and sends changes through userProfileUpdate.
 * onCreate fills the five fields from MPreferences.user and closes the screen when no user is
 * stored. doRegister disables the fields during the update, enables them again in the callback,
 * and then shows either a success dialog whose OK closes the screen or the returned error. Unlike
 * registration, this screen sets no preconditions and sends values untrimmed.
 */
package com.alletia.mobappi.activities.user

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.userProfileUpdate
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_DIALOG
import com.alletia.mobappi.objects.getCorrectTheme
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.color
import com.alletia.skotlinextensions.disable
import com.alletia.skotlinextensions.enable
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setCursorColor
import com.alletia.skotlinextensions.string
import kotlinx.android.synthetic.main.activity_user_data.*

class UserDataActivity : MobappiActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_data)
        initActionBar()

        listOf(name, surname, phone, postalCode, address).forEach { it.setCursorColor(color(R.color.colorPrimaryDark)) }

        action.setOnClickListener {
            doRegister()
        }
        val user = MPreferences.user
        // finish() only schedules closing, so onCreate still returns normally, with the click
        // listener above already attached.
        if (user == null)
            finish()
        else {
            name.string = user.name
            surname.string = user.surname
            phone.string = user.phone
            postalCode.string = user.postalCode
            address.string = user.address
        }
    }

    // Despite its name, this method sends a profile update. Fields are read with string, not
    // trimmedString, so spaces at either end are kept.
    private fun doRegister() {
        listOf(name, surname, phone, postalCode, address).forEach { it.disable() }
        userProfileUpdate(
            name.string,
            surname.string,
            phone.string,
            postalCode.string,
            address.string
        ) { registered, error ->
            listOf(name, surname, phone, postalCode, address).forEach { it.enable() }
            action.expandButton()
            // Any result other than true, including null, shows the error. The success dialog can
            // only be left through OK, which finishes the activity.
            if (registered == true) {
                AlertDialog.Builder(this, getCorrectTheme(THEME_DIALOG))
                    .setMessage(R.string.user_update_success)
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

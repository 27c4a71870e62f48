/*
 * Shows the logged-in user's greeting and email, and links to the screens for editing user data
 * and changing the password. The header is filled in onResume from MPreferences.user, so changes
 * made on those screens show up on return. The logout menu item calls userLogout, then clears the
 * stored user and closes the screen in its callback.
 */
package com.alletia.mobappi.activities.user

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.userLogout
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.skotlinextensions.capitalizeWords
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.string
import kotlinx.android.synthetic.main.activity_profile.*

class ProfileActivity : MobappiActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        initActionBar()

        // * CLICKS
        option1.setOnClickListener { }
        option2.setOnClickListener { }
        option3.setOnClickListener {
            startActivityForResult(Intent(this, UserDataActivity::class.java), -1, null)
        }
        option4.setOnClickListener {
            startActivityForResult(Intent(this, ChangePasswordActivity::class.java), -1, null)
        }
    }

    override fun onResume() {
        super.onResume()
        // When no user is stored, the views keep whatever text they already had.
        MPreferences.user?.let {
            // With an empty surname the combined string ends in a space, for example "ana ", and
            // trim removes it before the greeting is formatted.
            hello.string = getString(R.string.profile_hello, "${it.name} ${it.surname}".capitalizeWords().trim())
            email.string = it.mail
        }
    }

    // region MENÚ

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.profile, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.logout -> {
                // The stored user is cleared and the screen closed only inside the logout
                // callback, not straight away.
                userLogout {
                    dlog("Logged out", "ProfileActivity")
                    MPreferences.user = null
                    finish()
                }
                // Returns true at once, while userLogout may still be pending, to mark the item as
                // handled.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // endregion
}

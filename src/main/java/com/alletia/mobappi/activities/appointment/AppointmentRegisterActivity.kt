/*
 * Registers a new appointment user from phone, name, email, PIN and PIN confirmation, with the
 * phone pre-filled from the launching intent. Both the confirmation field's editor action and the
 * next button run newUser, which validates the fields locally and then calls getDateNewUser while
 * a loading indicator replaces the button text. On success it stores the returned user id in
 * MPreferences, and if the appointment login flag then reads true, it opens the appointment list
 * and closes itself. onResume also closes the screen whenever that flag is already set.
 */
package com.alletia.mobappi.activities.appointment

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.ActivityAppointmentRegisterBinding
import com.alletia.mobappi.datamanager.getDateNewUser
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.THEME_STANDARD
import com.alletia.skotlinextensions.getString
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setOnEditorAction
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.visible

class AppointmentRegisterActivity : MobappiActivity() {

    private lateinit var binding: ActivityAppointmentRegisterBinding

    /**
     * Falls back to -1 when the "itemId" extra is missing; the value goes to the registration call
     * and is forwarded to the list screen.
     */
    internal val moduleId by lazy { intent.getIntExtra("itemId", -1) }
    private val moduleTitle by lazy {
        intent.getStringExtra("title") ?: getString(R.string.appointment_title)
    }

    private val userPhone by lazy {
        intent.getStringExtra("phoneUser") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppointmentRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar(moduleTitle)

        // Pre-fills the phone field from the "phoneUser" extra, or leaves it empty if that extra
        // is absent.
        binding.user.setString(userPhone)

        // Returning true marks the keyboard action as handled, so submitting from the last field
        // registers directly.
        binding.pinConfirm.setOnEditorAction {
            newUser()
            true
        }
        binding.nextStep.setOnClickListener { newUser() }
    }
    override fun getThemeType(): Int {
        return THEME_STANDARD
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun newUser() {
        amagarTeclat()

        // When this check fails, the else branch runs both checks again, and the empty-field
        // message takes priority over the PIN mismatch message.
        if (fieldsFilled() && pinConfirmIsOK()) {
            binding.nextStep.text = ""
            binding.nextLoading.visible()
            // Captured before the request so that the phone saved later is the one actually
            // submitted.
            val registeredPhone = binding.user.getString()

            getDateNewUser(
                moduleId,
                registeredPhone,
                binding.name.getString(),
                binding.pin.getString(), binding.email.getString()
            ) { isError, strMsg, response ->

                binding.nextLoading.gone()
                // The button text is restored on both the error and success paths before the
                // result is handled.
                binding.nextStep.text = getString(R.string.appointment_data_entrar)

                if (isError) {
                    AlertDialog.Builder(mContext, MobappiApplication.dialogTheme)
                        .setMessage(strMsg)
                        .positive(R.string.ok)
                        .show()
                } else {
                    // A missing response stores -1 as the user id.
                    val id = response?.idUser ?: -1
                    MPreferences.appointmentUserId = id
                    // Navigation happens only if the login flag reads true after the id is stored;
                    // otherwise the screen stays open with no message.
                    if (MPreferences.isLoggedInAppointment) {
                        MPreferences.registeredPhoneNumber = registeredPhone
                        val intent = Intent(this, AppointmentListActivity::class.java).apply {
                            putExtra("itemId", moduleId)
                            putExtra("idUser", MPreferences.appointmentUserId)
                        }
                        // A negative request code means no result is delivered back, so this
                        // behaves like a plain start.
                        startActivityForResult(intent, -1, null)
                        finish()
                    }
                }
            }
        } else {
            if (!fieldsFilled()) {
                AlertDialog.Builder(mContext, MobappiApplication.dialogTheme)
                    .setMessage(getString(R.string.appointment_data_empty_input))
                    .positive(R.string.ok)
                    .show()
            } else if (!pinConfirmIsOK()) {
                AlertDialog.Builder(mContext, MobappiApplication.dialogTheme)
                    .setMessage(getString(R.string.appointment_data_validate_input))
                    .positive(R.string.ok)
                    .show()
            }
        }
    }

    /**
     * Returns false at the first blank field in order, and whitespace-only input counts as blank.
     */
    private fun fieldsFilled(): Boolean {
        when {
            binding.user.getString().isBlank() -> return false
            binding.name.getString().isBlank() -> return false
            binding.email.getString().isBlank() -> return false
            binding.pin.getString().isBlank() -> return false
            binding.pinConfirm.getString().isBlank() -> return false
        }
        val ok = true

        return ok
    }

    private fun pinConfirmIsOK(): Boolean {
        val pin = binding.pin.getString()
        val confirmPin = binding.pinConfirm.getString()
        // Exact string comparison with no trimming, so "1234" and "1234 " do not match.
        return pin == confirmPin
    }


    override fun onResume() {
        super.onResume()
        // Prevents a user who is already logged in from coming back to the registration form.
        if (MPreferences.isLoggedInAppointment) finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Passing 0 for both animations suppresses the exit transition.
        overridePendingTransition(0, 0)
    }

}

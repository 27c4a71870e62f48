/*
 * Shows a PIN entry screen for the appointment module and checks the typed PIN with
 * getDateValidatePin, using the module id and user id taken from the launching intent. While the
 * request runs, the nextStep button label is blanked and a loading view is shown; the callback
 * restores both before it branches on the outcome. The login is accepted only when the response's
 * idUser equals the intent's user id: the phone number and user id are then saved in MPreferences,
 * and the screen either finishes or opens AppointmentListActivity. The description view opens
 * AppointmentRecoveryPinActivity. onResume closes this screen whenever MPreferences reports an
 * appointment login.
 */
package com.alletia.mobappi.activities.appointment

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.ActivityAppointmentPinBinding
import com.alletia.mobappi.datamanager.getDateValidatePin
import com.alletia.mobappi.datamanager.responses.GetDateUserResponse
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.THEME_STANDARD
import com.alletia.skotlinextensions.getString
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setOnEditorAction
import com.alletia.skotlinextensions.visible

class AppointmentPinActivity : MobappiActivity() {
    private lateinit var binding: ActivityAppointmentPinBinding

    override fun getThemeType(): Int = THEME_STANDARD

    /**
     * Defaults to -1 when the launcher passes no "itemId". The value is passed unchanged to the
     * validation call and to both screens this activity opens.
     */
    private val moduleId: Int by lazy { (intent.getIntExtra("itemId", -1)) }
    private val moduleTitle: String by lazy { intent.getStringExtra("title") ?: getString(R.string.appointment_title) }
    @get:JvmName("idUserExtra") // Context declares a hidden getUserId()
    private val userId: Int by lazy { intent.getIntExtra(KEY_ID_USER, -1) }
    /**
     * Defaults to an empty string. It is never sent to the server; it is only stored in
     * preferences after a successful validation.
     */
    private val phoneNumber: String by lazy { intent.getStringExtra(KEY_PHONE_NUMBER) ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppointmentPinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initActionBar(moduleTitle)

        // The keyboard action submits the form in the same way as the nextStep button.
        binding.pin.setOnEditorAction {
            validatePin()
            true
        }

        binding.nextStep.setOnClickListener { validatePin() }

        binding.description.setOnClickListener { recoveryPin() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun validatePin() {
        amagarTeclat()
        // isNotBlank treats whitespace-only input as empty, so "   " shows the empty-input dialog
        // and makes no request.
        if (binding.pin.getString().isNotBlank()) {
            binding.nextStep.text = ""
            binding.nextLoading.visible()
            getDateValidatePin(moduleId, userId, binding.pin.getString()) { error: Boolean, strMsg: String, response: GetDateUserResponse? ->
                binding.nextLoading.gone()
                binding.nextStep.text = getString(R.string.appointment_pin_entrar)
                // On error, the dialog shows the message returned by the server, not a local
                // string.
                if (error) {
                    val b = AlertDialog.Builder(
                        mContext,
                        MobappiApplication.dialogTheme
                    ).setMessage(strMsg)
                    b.positive(R.string.ok).show()
                } else {
                    // Only accept the login when the server confirms the same user
                    if (response != null && userId == response.idUser) {
                        // This branch runs only when the ids match. A null response or a different
                        // idUser does nothing: no dialog appears and the user stays on this
                        // screen.
                        MPreferences.registeredPhoneNumber = phoneNumber
                        MPreferences.appointmentUserId = userId

                        // With a side menu, finish returns to whatever screen opened this one.
                        // Otherwise the list opens on top, with the module and the confirmed user.
                        if (menuConfig.isSideMenu) {
                            finish()
                        } else {
                            val intent = Intent(this, AppointmentListActivity::class.java).apply {
                                putExtra("itemId", moduleId)
                                putExtra(KEY_ID_USER, userId)
                            }
                            // A negative request code makes this behave like startActivity, so no
                            // result comes back. On return, onResume closes this screen if the
                            // login was recorded.
                            startActivityForResult(intent, -1, null)
                        }
                    }
                }
            }
        } else {
            val b = AlertDialog.Builder(
                mContext,
                MobappiApplication.dialogTheme
            ).setMessage(getString(R.string.appointment_pin_empty_input))
            b.positive(R.string.ok).show()
        }
    }

    private fun recoveryPin() {
        val intent = Intent(this, AppointmentRecoveryPinActivity::class.java).apply {
            putExtra("itemId", moduleId)
        }
        startActivityForResult(intent, -1, null)
        // A zero enter and exit animation opens the recovery screen without a transition.
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        // Nothing left to do here once the user is already logged in
        if (MPreferences.isLoggedInAppointment) {
            finish()
        }
    }

    /**
     * The home button goes through this method too, so both ways out skip the exit animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }
}

/*
 * Shows a PIN recovery screen that sends a phone number and the module id to getDateRecoveryPin.
 * Blank input shows a local message and makes no request. After the request, the server's message
 * is always shown in a dialog. Pressing OK goes back only when no error was reported, so after a
 * failure the user can correct the number and retry.
 */
package com.alletia.mobappi.activities.appointment

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.ActivityAppointmentRecoveryPinBinding
import com.alletia.mobappi.datamanager.getDateRecoveryPin
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.THEME_STANDARD
import com.alletia.skotlinextensions.getString
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setOnEditorAction
import com.alletia.skotlinextensions.visible

class AppointmentRecoveryPinActivity : MobappiActivity() {
    override fun getThemeType(): Int = THEME_STANDARD
    lateinit var binding: ActivityAppointmentRecoveryPinBinding

    /**
     * Defaults to -1 when no "itemId" extra is present. It is passed unchanged to the recovery
     * request.
     */
    private val moduleId: Int by lazy { (intent.getIntExtra("itemId", -1)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppointmentRecoveryPinBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initActionBar()

        // The keyboard action triggers the same request as the nextStep button.
        binding.phone.setOnEditorAction { recoveryPin();true }

        binding.nextStep.setOnClickListener { recoveryPin() }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun recoveryPin() {
        amagarTeclat()
        if (binding.phone.getString().isNotBlank()) {
            binding.nextStep.text = ""
            binding.nextLoading.visible()
            // The response object is ignored; only the error flag and the message decide what
            // happens next.
            getDateRecoveryPin(moduleId, binding.phone.getString()) { error, strMsg, _ ->
                binding.nextLoading.gone()
                // The button label is restored before the dialog is shown, whatever the outcome.
                binding.nextStep.text = getString(R.string.appointment_pin_recovery_recuperar)
                // On success, go back to the PIN screen after the message is confirmed
                AlertDialog.Builder(mContext, MobappiApplication.dialogTheme).setMessage(strMsg)
                    .positive(R.string.ok) { if (!error) onBackPressed() }
                    .show()
            }
        } else {
            // Pressing OK on this dialog only closes it, so the user stays here and can type a
            // number.
            AlertDialog.Builder(mContext, MobappiApplication.dialogTheme)
                .setMessage(getString(R.string.appointment_pin_recovery_empty_input)).positive(
                    R.string.ok
                ).show()
        }
    }

    /**
     * Used both by the success dialog and by the home button, so both return to the previous
     * screen without an exit animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }
}

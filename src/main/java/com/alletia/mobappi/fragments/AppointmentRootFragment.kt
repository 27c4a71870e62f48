/*
 * Entry screen of an appointment module that first fetches the module's GetDate configuration and
 * then either skips straight to the user's appointment list or reveals a phone login form. The
 * config callback stores the timetable settings in MPreferences and branches on
 * MPreferences.isLoggedInAppointment; a server error or empty response shows a dialog that closes
 * the screen. Submitting a phone number calls getDateCheckPhone, which opens the pin screen for a
 * known user or the register screen otherwise. When the user returns from those screens, onResume
 * reads the same session flag to leave the login screen.
 */
package com.alletia.mobappi.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.appointment.AppointmentListActivity
import com.alletia.mobappi.activities.appointment.AppointmentPinActivity
import com.alletia.mobappi.activities.appointment.AppointmentRegisterActivity
import com.alletia.mobappi.databinding.ActivityAppointmentLoginBinding
import com.alletia.mobappi.datamanager.getDateCheckPhone
import com.alletia.mobappi.datamanager.getGetDateConfig
import com.alletia.mobappi.datamanager.model.weather.GetDateConfig
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.helpers.getMenuConfig
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.skotlinextensions.mContext
import com.alletia.skotlinextensions.getString
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setOnEditorAction
import com.alletia.skotlinextensions.visible

/**
 * moduleId is sent with both server calls and forwarded to every launched screen; moduleTitle
 * labels the toolbar and is passed to the pin and register screens.
 */
class AppointmentRootFragment(val moduleId:Int, val moduleTitle:String) : MobappiFragment(R.layout.activity_appointment_login) {
    /**
     * The first resume follows view creation, so only later resumes, after returning from a
     * launched screen, run the session check.
     */
    private var firstLoad = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(ActivityAppointmentLoginBinding.bind(view)){
            toolbar(fragmentToolbar,moduleTitle)

            //obtenir configuració de Getdate
            getGetDateConfig(moduleId) { error, strMsg, response ->
                if (error){
                    // Without a configuration the module cannot proceed, so the dialog's OK closes
                    // the screen instead of just dismissing.
                    hideLoading(this)
                    AlertDialog.Builder(view.context, MobappiApplication.dialogTheme)
                        .setMessage(strMsg)
                        .positive(R.string.ok) { finish() }
                        .show()

                } else {
                    if (response != null){
                        // The config is stored before the session check, so it is already saved
                        // whichever screen opens next.
                        MPreferences.getDateConfig = GetDateConfig(response.strTimetable,response.hasCategories)

                        //sessó ja iniciada
                        if (MPreferences.isLoggedInAppointment){
                            // In side-menu mode the list fragment replaces this one. Otherwise the
                            // list activity is started and the current activity finishes, so Back
                            // does not return to the login form. A negative request code means no
                            // result is delivered back.
                            getMainActivity {
                                if (getMenuConfig().isSideMenu) {
                                    (getMainActivity() as? MenuActivity)?.openFragment(AppointmentListFragment(moduleId, MPreferences.appointmentUserId))
                                } else {
                                    val intent = Intent(this@getMainActivity, AppointmentListActivity::class.java)
                                    intent.putExtra("itemId", moduleId)
                                    intent.putExtra("idUser", MPreferences.appointmentUserId)
                                    this@getMainActivity.startActivityForResult(intent, -1)
                                    this@getMainActivity.overridePendingTransition(0, 0)
                                    this@getMainActivity.finish()
                                }
                            }
                        } else {
                            // The login form is revealed only here or after an error; a logged-in
                            // user never sees it.
                            hideLoading(this)
                        }
                    } else {
                        // A missing response without an error flag is handled like an error and
                        // also closes the screen.
                        hideLoading(this)
                        AlertDialog.Builder(view.context, MobappiApplication.dialogTheme)
                            .setMessage(strMsg)
                            .positive(R.string.ok) { finish() }
                            .show()
                    }
                }

            }

            user.setOnEditorAction {
                checkPhone(this)
                true
            }

            //botó validar telèfon
            nextStep.setOnClickListener {
                // Both the keyboard action and the button run the same check.
                checkPhone(this)
            }
        }
    }

    /**
     * Swaps the loading indicator for the login form; it is called on every path that leaves the
     * user on this screen.
     */
    private fun hideLoading(appointmentlogin: ActivityAppointmentLoginBinding) {
        appointmentlogin.loading.gone()
        appointmentlogin.calendarImage.visible()
        appointmentlogin.welcomeLabel.visible()
        appointmentlogin.phoneLabel.visible()
        appointmentlogin.cardInput.visible()
        appointmentlogin.description.visible()
        appointmentlogin.nextStep.visible()

    }

    //validar telèfon
    private fun checkPhone(appointmentlogin: ActivityAppointmentLoginBinding) {
        amagarTeclat()
        //si no esta en blanc
        if (!appointmentlogin.user.getString().isBlank()){
            //iniciem la comprovació del telf
            appointmentlogin.nextStep.text = ""
            // The button text is cleared while the small loader shows, then restored in the
            // callback whether or not the check failed.
            appointmentlogin.phoneCheckLoading.visible()
            getDateCheckPhone(moduleId, appointmentlogin.user.getString()) { error, strMsg, response ->
                //acabem de comprovar el telf
                appointmentlogin.phoneCheckLoading.gone()
                appointmentlogin.nextStep.text = getString(R.string.appointment_login_entrar)
                if (error){
                    // Unlike the config error, OK only dismisses here, so the user can correct the
                    // number and retry.
                    AlertDialog.Builder(appointmentlogin.mContext, MobappiApplication.dialogTheme)
                        .setMessage(strMsg)
                        .positive(R.string.ok)
                        .show()
                } else {
                    // Elvis binds tighter than the comparison, so a null response gives -1 > 0
                    // (register), idUser 0 goes to register, and idUser 42 goes to the pin screen.
                    getMainActivity {
                        //creem intent per validar el pin
                        if (response?.idUser ?: -1 > 0) {
                            //si te idUser, el usuari existeix i li demanem el pin
                            val intent = Intent(this@getMainActivity, AppointmentPinActivity::class.java)
                            intent.putExtra("itemId", moduleId)
                            intent.putExtra("title", moduleTitle)
                            // The !! holds because a null response would have yielded -1 and taken
                            // the register branch.
                            intent.putExtra("idUser",response!!.idUser)
                            // The pin screen receives the phone under "phoneNumber", while the
                            // register screen receives it under "phoneUser".
                            intent.putExtra("phoneNumber", appointmentlogin.user.getString())
                            // This screen is left open, so onResume decides what happens when the
                            // user comes back.
                            this@getMainActivity.startActivityForResult(intent, -1)
                            this@getMainActivity.overridePendingTransition(0, 0)
                        } else {
                            //si no te id dUser, l'usuari no existeix i l'enviem al registre d'usuaris
                            val intent = Intent(this@getMainActivity, AppointmentRegisterActivity::class.java)
                            intent.putExtra("itemId", moduleId)
                            intent.putExtra("title", moduleTitle)
                            intent.putExtra("phoneUser", appointmentlogin.user.getString())
                            this@getMainActivity.startActivityForResult(intent, -1)
                            this@getMainActivity.overridePendingTransition(0, 0)
                        }
                    }
                }
            }
        } else {
            //si els camps estan buits
            AlertDialog.Builder(appointmentlogin.mContext, MobappiApplication.dialogTheme)
                .setMessage(getString(R.string.appointment_login_empty_input))
                .positive(R.string.ok)
                .show()
        }
    }

    override fun onResume() {
        super.onResume()
        //si ha sortit igualment tanquem l'activity
        if (firstLoad) {
            firstLoad = false
        } else {
            // Nothing changes if the session flag is still unset on return; the login form stays
            // as it was.
            if (MPreferences.isLoggedInAppointment){
                if (getMenuConfig().isSideMenu) {
                    (getMainActivity() as? MenuActivity)?.openFragment(AppointmentListFragment(moduleId, MPreferences.appointmentUserId))
                } else {
                    // Without a side menu this only finishes the activity; no list is opened from
                    // here.
                    getMainActivity { finish() }
                }

            }
        }
    }

}

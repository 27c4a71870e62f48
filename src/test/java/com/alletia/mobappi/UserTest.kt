/*
 * Drives the user-account screens through Robolectric: each test launches the app to its menu,
 * taps the user button and builds every following screen with next(), types into fields by id,
 * taps buttons by id and reads the dialog each step shows. Login state lives in MPreferences,
 * which registeredUser fills through the app's own registration call, and that state decides
 * whether the user button leads to LoginActivity or ProfileActivity. The menu controller is kept
 * in a field so that later checks can pause and resume it and read the button again; openMenu, run
 * inside tapUserButton, must therefore come before menuButtonText or any menu.get().
 */
package com.alletia.mobappi

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.user.ChangePasswordActivity
import com.alletia.mobappi.activities.user.ConditionsActivity
import com.alletia.mobappi.activities.user.ForgotPasswordActivity
import com.alletia.mobappi.activities.user.LoginActivity
import com.alletia.mobappi.activities.user.LoginPasswordActivity
import com.alletia.mobappi.activities.user.ProfileActivity
import com.alletia.mobappi.activities.user.RegisterActivity
import com.alletia.mobappi.activities.user.UserDataActivity
import com.alletia.mobappi.datamanager.userRegister
import com.alletia.mobappi.helpers.MPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/** The user account, from the menu's user button (shown because sconfig says smodUsers). */
@RunWith(RobolectricTestRunner::class)
class UserTest : BackendFirst() {
    /**
     * Set only by openMenu; reading it before a tapUserButton call throws
     * UninitializedPropertyAccessException, and each later tapUserButton replaces it with a newly
     * launched menu.
     */
    private lateinit var menu: ActivityController<MenuActivity>

    @Before
    fun setUp() = freshStart()

    /**
     * Keeps the controller rather than only the activity, because menuButtonText needs it to drive
     * the menu's lifecycle.
     */
    private fun openMenu(): MenuActivity = next(launch(), MenuActivity::class.java).also { menu = it }.get()

    private fun Activity.userButton() = findViewById<TextView>(R.id.userButton)!!

    /** Taps the menu's user button and builds the screen it opens. */
    private fun <T : Activity> tapUserButton(type: Class<T>): ActivityController<T> {
        val m = openMenu()
        m.userButton().performClick()
        // next waits up to 10 s for an activity of exactly this class; if the button opens another
        // screen (LoginActivity while logged in, say), the wait fails.
        return next(m, type)
    }

    /** Brings the menu back to the front, as when the user screens close. */
    private fun menuButtonText(): String {
        // Runs the menu's pause and resume callbacks again; the tests read the button text only
        // after this, once a login, registration or logout on other screens has finished.
        menu.pause().resume()
        return menu.get().userButton().text.toString()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id)!!.setText(text)

    private fun Activity.tap(id: Int) = findViewById<android.view.View>(id)!!.performClick()

    /** The message of the dialog that now shows; it is then closed (with OK when [ok]). */
    private fun dialog(ok: Boolean = false): String {
        // shownDialogMessage waits until a dialog is showing; the cast below expects the app's
        // dialogs to be appcompat AlertDialogs.
        val message = shownDialogMessage()
        val shown = ShadowDialog.getLatestDialog() as AlertDialog
        if (ok) shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick() else shown.dismiss()
        // Runs the work that the click or dismissal posted, so a screen that finishes on OK is
        // already finishing when the caller checks, and the next dialog cannot be confused with
        // this one.
        shadowOf(Looper.getMainLooper()).idle()
        return message
    }

    private fun waitFinished(activity: Activity) = waitUntil("${activity.javaClass.simpleName} to close") { activity.isFinishing }

    /** The e-mail step: types [mail], accepts the conditions (when [accept]) and taps the button. */
    private fun LoginActivity.submit(mail: String, accept: Boolean = true) {
        type(R.id.user, mail)
        // Setting the box directly, rather than tapping it, gives it the state [accept] whatever
        // state it had before.
        findViewById<CheckBox>(R.id.conditionsAccepted)!!.isChecked = accept
        tap(R.id.action)
    }

    /** A new account made through the app's own registration call, so that the user is stored. */
    private fun registeredUser(password: String = "secret1"): String {
        // The nanosecond suffix makes an address that no earlier test in the same JVM has
        // registered.
        val mail = "anna.${System.nanoTime()}@example.com"
        userRegister("600555666", "anna", "riera", "08830", "Carrer Nou, 3", password, mail) { _, _ -> }
        // The callback is ignored; a stored login is the sign that the registration finished.
        waitUntil("the registration") { MPreferences.isLoggedIn }
        return mail
    }

    @Test
    fun logInWithEmailAndPasswordShowsTheUsersNameOnTheMenu() {
        val login = tapUserButton(LoginActivity::class.java)
        assertEquals(app.getString(R.string.login_button), menu.get().userButton().text.toString())
        // The spaces around the address test trimming: the last assertion expects the address
        // stored without them.
        login.get().submit(" marta.puig@example.com ")
        val password = next(login.get(), LoginPasswordActivity::class.java).get()
        password.type(R.id.password, "marta1234")
        password.tap(R.id.action)
        waitFinished(password)
        // Resuming the login screen after the password step is what lets it see the login and
        // close, as the next assertion checks.
        login.pause().resume()
        assertTrue(login.get().isFinishing)
        assertEquals("Marta Puig", menuButtonText())
        assertEquals("marta.puig@example.com", MPreferences.lastUsedEmail)
    }

    @Test
    fun logInRefusesAnEmptyEmailMissingConditionsAndAWrongPassword() {
        val login = tapUserButton(LoginActivity::class.java).get()
        // The blank address is refused before the conditions are checked; each dialog is dismissed
        // so that the next submit shows a fresh one.
        login.submit("  ")
        assertEquals(app.getString(R.string.login_email_required), dialog())
        login.submit("marta.puig@example.com", accept = false)
        assertEquals(app.getString(R.string.login_conditions_required), dialog())
        login.submit("marta.puig@example.com")
        val password = next(login, LoginPasswordActivity::class.java).get()
        password.tap(R.id.action)
        assertEquals(app.getString(R.string.login_password_required), dialog())
        password.type(R.id.password, "wrong")
        password.tap(R.id.action)
        assertEquals("La contrasenya no és correcta.", dialog())
        assertFalse(password.isFinishing)
        assertFalse(MPreferences.isLoggedIn)
    }

    @Test
    fun anUnknownEmailRegistersAndLogsIn() {
        val login = tapUserButton(LoginActivity::class.java).get()
        val mail = "pere.${System.nanoTime()}@example.com"
        login.submit(mail)
        val register = next(login, RegisterActivity::class.java).get()
        // The padded lower-case " pere " comes back as "Pere Vila" on the menu button, so the app
        // trims and capitalises the name it shows.
        mapOf(R.id.name to " pere ", R.id.surname to "vila", R.id.phone to "600777888", R.id.zip to "17770",
            R.id.address to "Carrer Nou, 1", R.id.password to "pere1234", R.id.confirmPassword to "pere1234")
            .forEach { (id, text) -> register.type(id, text) }
        register.tap(R.id.action)
        // The screen closes only after OK is pressed on the success dialog.
        assertEquals(app.getString(R.string.register_success), dialog(ok = true))
        assertTrue(register.isFinishing)
        assertEquals(mail, MPreferences.user!!.mail)
        assertEquals("Pere Vila", menuButtonText())
    }

    @Test
    fun registerRefusesDifferingPasswordsAndEmptyFields() {
        val login = tapUserButton(LoginActivity::class.java).get()
        login.submit("nou.${System.nanoTime()}@example.com")
        val register = next(login, RegisterActivity::class.java).get()
        register.type(R.id.password, "one")
        register.type(R.id.confirmPassword, "two")
        // Differing passwords are reported before the empty name and address fields; only once
        // they match does the empty-input message show.
        register.tap(R.id.action)
        assertEquals(app.getString(R.string.register_confirm_password_error), dialog())
        register.type(R.id.confirmPassword, "one")
        register.tap(R.id.action)
        assertEquals(app.getString(R.string.appointment_data_empty_input), dialog())
        assertFalse(MPreferences.isLoggedIn)
    }

    @Test
    fun forgotPasswordShowsTheServersAnswerAndClosesOnSuccess() {
        val login = tapUserButton(LoginActivity::class.java).get()
        login.submit("jordi.serra@example.com")
        val password = next(login, LoginPasswordActivity::class.java).get()
        password.tap(R.id.forgotPassword)
        val forgot = next(password, ForgotPasswordActivity::class.java).get()
        forgot.type(R.id.email, "ningu@example.com")
        forgot.tap(R.id.action)
        // A refused address leaves the screen open so the user can type another one.
        assertEquals("No hi ha cap usuari amb aquest correu.", dialog(ok = true))
        assertFalse(forgot.isFinishing)
        forgot.type(R.id.email, "jordi.serra@example.com")
        forgot.tap(R.id.action)
        // The success message names the address the reset was sent to, and the screen closes after
        // OK.
        assertTrue(dialog(ok = true).contains("jordi.serra@example.com"))
        assertTrue(forgot.isFinishing)
    }

    @Test
    fun conditionsLinkShowsTheConditionsPage() {
        val login = tapUserButton(LoginActivity::class.java).get()
        login.tap(R.id.conditionsLink)
        val conditions = next(login, ConditionsActivity::class.java).get()
        // Robolectric's shadow records the last loadDataWithBaseURL call, so the conditions page
        // must be loaded that way; a page loaded by URL would leave this null.
        val page = shadowOf(conditions.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL.data
        assertTrue(page.contains("<h2>Condicions d'ús</h2>"))
    }

    @Test
    fun profileShowsTheUserAndLogsOut() {
        val mail = registeredUser()
        val profile = tapUserButton(ProfileActivity::class.java).get()
        // With a stored user the button shows the user's full name instead of the login label.
        assertEquals("Anna Riera", menu.get().userButton().text.toString())
        assertEquals(app.getString(R.string.profile_hello, "Anna Riera"), profile.findViewById<TextView>(R.id.hello)!!.text.toString())
        assertEquals(mail, profile.findViewById<TextView>(R.id.email)!!.text.toString())
        // Logging out is an options-menu item, so the test calls onOptionsItemSelected rather than
        // tapping a view.
        profile.onOptionsItemSelected(RoboMenuItem(R.id.logout))
        waitFinished(profile)
        assertFalse(MPreferences.isLoggedIn)
        assertEquals(app.getString(R.string.login_button), menuButtonText())
    }

    @Test
    fun personalDataAreSavedAndShownOnTheProfile() {
        registeredUser()
        val profile = tapUserButton(ProfileActivity::class.java)
        profile.get().tap(R.id.option3)
        val data = next(profile.get(), UserDataActivity::class.java).get()
        // The fields open filled with the values given to userRegister, in the order name,
        // surname, phone, postal code, address.
        assertEquals(listOf("anna", "riera", "600555666", "08830", "Carrer Nou, 3"),
            listOf(R.id.name, R.id.surname, R.id.phone, R.id.postalCode, R.id.address).map { data.findViewById<TextView>(it)!!.text.toString() })
        data.type(R.id.name, "anna maria")
        data.type(R.id.postalCode, "AD500")
        data.tap(R.id.action)
        assertEquals(app.getString(R.string.user_update_success), dialog(ok = true))
        assertTrue(data.isFinishing)
        // Resuming the profile makes it read the saved data again; "anna maria" then shows as
        // "Anna Maria Riera", each word capitalised.
        profile.pause().resume()
        assertEquals(app.getString(R.string.profile_hello, "Anna Maria Riera"), profile.get().findViewById<TextView>(R.id.hello)!!.text.toString())
        assertEquals("AD500", MPreferences.user!!.postalCode)
    }

    private fun changePassword(): ChangePasswordActivity {
        // Every call launches the app and its menu anew, replacing the menu field, so it can be
        // called twice in one test.
        val profile = tapUserButton(ProfileActivity::class.java).get()
        profile.tap(R.id.option4)
        return next(profile, ChangePasswordActivity::class.java).get()
    }

    private fun ChangePasswordActivity.submit(old: String, new: String, confirm: String) {
        type(R.id.oldPassword, old)
        type(R.id.newPassword, new)
        type(R.id.confirmPassword, confirm)
        tap(R.id.action)
    }

    @Test
    fun changePasswordClosesOnceTheServerTakesIt() {
        registeredUser("secret1")
        val change = changePassword()
        change.submit("secret1", "secret2", "secret2")
        // The screen closes only once the server has accepted the new password; the second attempt
        // below then shows that "secret1" is refused.
        waitFinished(change)
        // the old password no longer counts
        val again = changePassword()
        again.submit("secret1", "secret3", "secret3")
        assertEquals("La contrasenya actual no és correcta.", dialog())
    }

    @Test
    fun changePasswordRefusesEmptyFieldsAndADifferentConfirmation() {
        registeredUser()
        val change = changePassword()
        // Empty new-password fields are refused before the confirmation is compared.
        change.submit("secret1", "", "")
        assertEquals(app.getString(R.string.change_password_field_check_empty), dialog())
        change.submit("secret1", "new1", "new2")
        assertEquals(app.getString(R.string.change_password_field_check_confirm), dialog())
        assertFalse(change.isFinishing)
    }
}

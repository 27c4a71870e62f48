/*
 * Robolectric tests for the appointments module: login by phone and PIN, registration of a new
 * phone, PIN recovery, cancelling, deleting and creating appointments, and log out. openLogin()
 * starts from the phone form. openList() stores a user id first, so the login screen hands
 * straight on to that user's list. Dialogs are read and tapped through the latest dialog that
 * ShadowDialog tracks, and the main looper is idled after each tap. Dates that StubBackend serves
 * are compared through shifted(), which moves a stored date by the days between its reference day
 * and servedDay.
 */
package com.alletia.mobappi

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.activities.AppointmentCategoryActivity
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.appointment.AppointmentListActivity
import com.alletia.mobappi.activities.appointment.AppointmentLoginActivity
import com.alletia.mobappi.activities.appointment.AppointmentNewActivity
import com.alletia.mobappi.activities.appointment.AppointmentPinActivity
import com.alletia.mobappi.activities.appointment.AppointmentRecoveryPinActivity
import com.alletia.mobappi.activities.appointment.AppointmentRegisterActivity
import com.alletia.mobappi.datamanager.getDateDelete
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.stubs.backend.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.alletia.mobappi.stubs.backend.servedDay
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar

/** Appointments, from the menu's "Cita prèvia" item against the backend stand-in (user 600111222, PIN 1234). */
@RunWith(RobolectricTestRunner::class)
class AppointmentsTest : BackendFirst() {
    /**
     * Runs before every test, so each test starts from freshStart and not from an earlier test's
     * login.
     */
    @Before
    fun setUp() = freshStart()

    /**
     * Opens the login screen from the Cita prèvia menu item and returns it once its next-step
     * button is shown, meaning the phone form is ready.
     */
    private fun openLogin(): AppointmentLoginActivity {
        val menu = menuShowing("Cita prèvia")
        tap(menu.window.decorView, "Cita prèvia")
        val login = next(menu, AppointmentLoginActivity::class.java).get()
        waitUntil("the phone form") { login.findViewById<View>(R.id.nextStep)!!.isShown }
        return login
    }

    /** Logged in as [user]: the module opens on the list of that user's appointments, one of them of [category]. */
    private fun openList(user: Int = 1, category: String = "Registre general"): ActivityController<AppointmentListActivity> {
        // Set before opening, so the login screen starts the list itself; the list is therefore
        // taken as the activity the login screen starts.
        MPreferences.appointmentUserId = user
        val menu = menuShowing("Cita prèvia")
        tap(menu.window.decorView, "Cita prèvia")
        val list = next(next(menu, AppointmentLoginActivity::class.java).get(), AppointmentListActivity::class.java)
        // The appointment of [category] marks the list as loaded; the caller passes a category
        // that [user] has.
        waitUntil("the appointments") { category in list.get().window.decorView.texts() }
        return list
    }

    /**
     * setText replaces the field's content, so a second call on the same field overwrites the
     * first.
     */
    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id)!!.setText(text)

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id)!!.performClick()

    /** A stored date (yyyyMMddHHmmss) as the stand-in serves it today (moved by the days since its asOf), shown as `form`. */
    private fun shifted(date: String, form: String): String = LocalDateTime.parse(date, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
        .plusDays(ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 17), servedDay)).format(DateTimeFormatter.ofPattern(form))

    /**
     * Empty when there is no dialog or the latest one is not showing, so a closed dialog's texts
     * never satisfy a wait.
     */
    private fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.texts() ?: listOf()

    /**
     * Matches a whole text exactly, not a substring.
     */
    private fun waitForDialog(text: String) = waitUntil("\"$text\"") { text in dialogTexts() }

    private fun tapDialog(text: String) {
        // Always taps the most recent dialog, so it should follow a waitForDialog that has
        // confirmed the right dialog is on top.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, text)
        shadowOf(Looper.getMainLooper()).idle()  // the dialog's buttons post their clicks
    }

    /**
     * A known phone leads from the phone form to the PIN screen, which is returned.
     */
    private fun pinScreen(login: AppointmentLoginActivity): AppointmentPinActivity {
        type(login, R.id.user, "600111222")
        click(login, R.id.nextStep)
        return next(login, AppointmentPinActivity::class.java).get()
    }

    @Test
    fun phoneAndPinOpenMyAppointments() {
        val login = openLogin()
        // Empty phone first, then a wrong PIN.
        click(login, R.id.nextStep)
        // An empty phone is refused with a dialog, and the form stays open.
        waitForDialog(app.getString(R.string.appointment_login_empty_input))
        tapDialog("D'acord")
        val pin = pinScreen(login)
        type(pin, R.id.pin, "9999")
        click(pin, R.id.nextStep)
        // A wrong PIN shows the server's message.
        waitForDialog("El PIN no és correcte.")
        tapDialog("D'acord")
        // The failed PIN leaves the user logged out.
        assertFalse(MPreferences.isLoggedInAppointment)
        type(pin, R.id.pin, "1234")
        click(pin, R.id.nextStep)
        val list = next(pin, AppointmentListActivity::class.java).get()
        waitUntil("the appointments") { "Registre general" in list.window.decorView.texts() }
        // A correct PIN stores the user id and the phone number in preferences.
        assertEquals(1, MPreferences.appointmentUserId)
        assertEquals("600111222", MPreferences.registeredPhoneNumber)
    }

    @Test
    fun moduleWithoutConfigCloses() {
        val menu = menuShowing("Cita prèvia")
        // Points the module's urlWS to a path StubBackend does not serve, before the tap, so that
        // loading the module's configuration fails.
        menuConfig.menuItems.first { it.module == "smodgetdate" }.urlWS = backend + "gone/"
        tap(menu.window.decorView, "Cita prèvia")
        val login = next(menu, AppointmentLoginActivity::class.java).get()
        // The default web-service error message is shown.
        waitForDialog(app.getString(R.string.ws_error_message_default))
        tapDialog("D'acord")
        // Confirming the error closes the login screen.
        assertTrue(login.isFinishing)
    }

    @Test
    fun newPhoneRegisters() {
        val login = openLogin()
        // An unknown phone leads to the registration screen, with the typed phone filled in.
        type(login, R.id.user, "611222333")
        click(login, R.id.nextStep)
        val register = next(login, AppointmentRegisterActivity::class.java).get()
        assertEquals("611222333", register.findViewById<EditText>(R.id.user)!!.text.toString())
        // The user corrects the phone: the one registered is the one kept.
        type(register, R.id.user, "611222334")
        type(register, R.id.name, "Pere Soler")
        click(register, R.id.nextStep)
        // With only the phone and a name filled in, the form is refused as incomplete.
        waitForDialog(app.getString(R.string.appointment_data_empty_input))
        tapDialog("D'acord")
        type(register, R.id.email, "pere@example.com")
        type(register, R.id.pin, "4321")
        // A PIN confirmation that differs from the PIN is refused with the validation message.
        type(register, R.id.pinConfirm, "4322")
        click(register, R.id.nextStep)
        waitForDialog(app.getString(R.string.appointment_data_validate_input))
        tapDialog("D'acord")
        type(register, R.id.pinConfirm, "4321")
        click(register, R.id.nextStep)
        val list = next(register, AppointmentListActivity::class.java).get()
        // After a valid registration, the registration screen is finishing and the list screen is
        // open.
        assertTrue(register.isFinishing)
        assertTrue(MPreferences.isLoggedInAppointment)
        // The phone stored is the one edited on the registration form, not the one typed on the
        // login screen.
        assertEquals("611222334", MPreferences.registeredPhoneNumber)
        // A new user has no appointments yet.
        waitUntil("the empty list") { list.findViewById<View>(R.id.noDataTitle)!!.isShown }
    }

    @Test
    fun recoverPin() {
        val pin = pinScreen(openLogin())
        tap(pin.window.decorView, "He oblidat el PIN")
        val recovery = next(pin, AppointmentRecoveryPinActivity::class.java).get()
        // A phone with no user shows the server's refusal.
        type(recovery, R.id.phone, "699999999")
        click(recovery, R.id.nextStep)
        waitForDialog("No hi ha cap usuari amb aquest telèfon.")
        tapDialog("D'acord")
        // After that error, the recovery screen stays open for another try.
        assertFalse(recovery.isFinishing)
        type(recovery, R.id.phone, "600111222")
        click(recovery, R.id.nextStep)
        waitForDialog("Us hem enviat el PIN per SMS al telèfon 600111222.")
        tapDialog("D'acord")
        // Once the recovery message is confirmed, the recovery screen closes.
        assertTrue(recovery.isFinishing)
    }

    @Test
    fun cancelAndDeleteAnAppointment() {
        val list = openList().get()
        val root = list.window.decorView
        // The stored time of the Padró d'habitants appointment, moved to servedDay and formatted
        // as the list shows it.
        val date = shifted("20270112103000", "dd/MM/yyyy HH:mm")
        // A row's text begins with the date and time, and its status follows.
        assertTrue(root.texts().any { it.startsWith(date) })
        // The card whose texts include the category; later lookups stay inside this card.
        val row = find(root) { it.id == R.id.card && "Padró d'habitants" in it.texts() }!!
        tap(row, "Anul·la")
        // After cancelling, the status is shown after the date, joined by a middle dot.
        waitUntil("the cancelled status") { "$date · Anul·lada" in root.texts() }
        find(row) { it.id == R.id.delete }!!.performClick()
        waitUntil("the row removed") { "Padró d'habitants" !in root.texts() }
        // Reloaded from the server, the appointment stays gone.
        Robolectric.buildActivity(AppointmentListActivity::class.java, list.intent).setup().get().let { again ->
            waitUntil("the list") { "Registre general" in again.window.decorView.texts() }
            // A new activity built from the same intent loads the list again, and the deleted
            // appointment is not in it.
            assertFalse("Padró d'habitants" in again.window.decorView.texts())
        }
    }

    @Test
    fun appointmentDeletedElsewhereLeavesTheReloadedListEmpty() {
        // User 2 is opened on a list holding an appointment of Serveis socials.
        val controller = openList(user = 2, category = "Serveis socials")
        val list = controller.get()
        var deleted = false
        // Deletes an appointment straight through getDateDelete, with the list's itemId from its
        // intent, bypassing the screen; the callback's error flag false means success.
        getDateDelete(list.intent.getIntExtra("itemId", -1), 3) { error, _, _ -> deleted = !error }
        waitUntil("the appointment deleted") { deleted }
        // Pausing and resuming the same controller makes the list load again from the server.
        controller.pause().resume()
        waitUntil("the emptied list") { list.findViewById<RecyclerView>(R.id.container)!!.adapter!!.itemCount == 0 }
        // The reloaded list is empty, so the no-data title shows.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.noDataTitle)!!.visibility)
    }

    @Test
    fun newAppointment() {
        val controller = openList()
        val list = controller.get()
        click(list, R.id.newAppointment)
        val new = next(list, AppointmentNewActivity::class.java).get()
        // The new-appointment screen shows the schedule text StubBackend serves.
        assertTrue("De dilluns a divendres, de 9 a 14 h i de 16 a 19 h" in new.window.decorView.texts())
        // Nothing chosen yet.
        click(new, R.id.newAppointment)
        // Submitting with nothing chosen shows the missing-fields dialog.
        waitForDialog(app.getString(R.string.appointment_new_missing_fields_title))
        // This screen's button reads D'ACORD in capitals, and tap matches text exactly, so the
        // case must match.
        tapDialog("D'ACORD")
        // The category, from its own screen.
        click(new, R.id.category)
        var request: Intent? = null
        // The category screen is started for a result; its intent is taken from the queue of
        // started activities and built by hand.
        waitUntil("the category screen") { request = shadowOf(new).nextStartedActivity; request != null }
        val categories = Robolectric.buildActivity(AppointmentCategoryActivity::class.java, request).setup().get()
        waitUntil("the categories") { "Serveis socials" in categories.window.decorView.texts() }
        val titles = categories.window.decorView.texts()
        // The categories keep the server's order, with Registre general before Padró d'habitants.
        assertTrue(titles.indexOf("Registre general") < titles.indexOf("Padró d'habitants"))
        tap(categories.window.decorView, "Serveis socials")
        // Tapping a category finishes the screen with its choice as the result.
        assertTrue(categories.isFinishing)
        // The category screen's result code and intent are passed back by hand to the screen that
        // asked for them.
        shadowOf(new).receiveResult(request, shadowOf(categories).resultCode, shadowOf(categories).resultIntent)
        assertTrue("Serveis socials" in new.window.decorView.texts())
        // The day, then the time.
        val year = Calendar.getInstance().get(Calendar.YEAR) + 1
        click(new, R.id.time)
        waitUntil("the date picker") { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(year, Calendar.MARCH, 3)
            // Sets the day and confirms; the time picker follows.
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitUntil("the time picker") { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The time picker was confirmed unchanged, so the time is 00:00, shown before the date,
        // for example 00:00 - 03/03 of the picked year.
        waitUntil("the chosen time") { "00:00 - 03/03/$year" in new.window.decorView.texts() }
        type(new, R.id.comment, "Certificat de convivència")
        click(new, R.id.newAppointment)
        waitForDialog(app.getString(R.string.appointment_new_ok_title))
        tapDialog("D'ACORD")
        // A successful request is confirmed and the screen closes.
        assertTrue(new.isFinishing)
        // Back on the list, it reloads with the new appointment, the latest of the three.
        controller.pause().resume()
        // After the reload, the list holds three appointments: the two served and the new one.
        val rows = list.findViewById<RecyclerView>(R.id.container)!!
        waitUntil("the reloaded list") { rows.adapter!!.itemCount == 3 }
        // Scrolls to the third row so it is laid out and its texts can be found.
        rows.scrollToPosition(2)
        waitUntil("the new appointment") { "Certificat de convivència" in list.window.decorView.texts() }
        // In the list, the date comes first, then the time and the Pendent status.
        assertTrue("03/03/$year 00:00 · Pendent" in list.window.decorView.texts())
    }

    @Test
    fun logOut() {
        val list = openList().get()
        // Selects logout through the activity's handler with a RoboMenuItem carrying the logout
        // id.
        list.onOptionsItemSelected(RoboMenuItem(R.id.logout))
        waitForDialog(app.getString(R.string.logout_confirm))
        tapDialog("D'acord")
        assertTrue(list.isFinishing)
        assertFalse(MPreferences.isLoggedInAppointment)
        // Logging out clears the stored phone to an empty string.
        assertEquals("", MPreferences.registeredPhoneNumber)
    }

    @Test
    fun logOutInTheSideMenuShowsThePhoneForm() {
        // The side-menu variant, with a user already stored, so the appointments open inside
        // MenuActivity.
        StubBackend.app = "sidemenu"
        MPreferences.appointmentUserId = 1
        val menu = menuShowing("Notícies")
        menu.onOptionsItemSelected(RoboMenuItem(android.R.id.home))  // opens the side menu
        waitUntil("the side menu") { "Cita prèvia" in menu.window.decorView.texts() }
        // A side menu row is tapped through the view laid over it.
        val name = find(menu.window.decorView) { it is TextView && it.text.toString() == "Cita prèvia" && it.isShown }!!
        (name.parent.parent as View).findViewById<View>(R.id.button)!!.performClick()
        // The user's appointments load inside the menu screen.
        waitUntil("the appointments in the menu") { "Registre general" in menu.window.decorView.texts() }
        menu.onOptionsItemSelected(RoboMenuItem(R.id.logout))
        waitForDialog(app.getString(R.string.logout_confirm))
        tapDialog("D'acord")
        // In the side menu, logging out shows the phone form in place, and the menu screen stays
        // open.
        waitUntil("the phone form") { menu.findViewById<View>(R.id.welcomeLabel)?.isShown == true }
        assertFalse(menu.isFinishing)
    }
}

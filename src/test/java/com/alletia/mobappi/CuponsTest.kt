package com.alletia.mobappi

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.hardware.Camera
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.alletia.mobappi.activities.cupons.CuponsActivity
import com.alletia.mobappi.datamanager.room.cupons.CuponsDB
import com.alletia.mobappi.helpers.MPreferences
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.CompoundBarcodeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.concurrent.thread
import kotlin.random.Random

/** Coupons (smodcupons): the citizens' and the businesses' screens, opened from the grid menu's "Cupons" item. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class CuponsTest : BackendFirst() {
    /**
     * Applies the Compose state that an earlier test's background work wrote last (the platform's applier was made for
     * the first test's main thread), so that the compose rule finds Compose idle when it starts.
     */
    @get:Rule(order = 0)
    val applyEarlierState = TestRule { base, _ -> object : Statement() {
        override fun evaluate() = Snapshot.sendApplyNotifications().let { base.evaluate() }
    } }

    /** Drives the screens' frame clock; the tests run it by hand (a focused text field's cursor blinks for ever, so Compose never gets idle). */
    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    private lateinit var screen: ActivityController<CuponsActivity>
    private val cupons get() = screen.get()

    @Before
    fun setUp() {
        freshStart()
        rule.mainClock.autoAdvance = false
        // Frames come every 16 ms of the looper's clock, as a display's do. By default each frame asked for moves the clock
        // on and runs at once, so while Compose applies its state by itself (on the first Compose screen of the JVM) the
        // frames that the open DNI dialog keeps asking for (its focused field) ran one after another and idling never ended.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // cupons.db is opened once for the whole JVM: each test starts with nothing stored.
        thread { CuponsDB.cuponsDb.clearAllTables() }.join()
    }

    /**
     * Closes the screen, whose model would otherwise write on into Compose state during the next test, and gives the
     * calls it still has out (a profile refresh stores the logged business when it answers) the time to land before
     * the next test empties cupons.db.
     */
    @After
    fun tearDown() {
        if (::screen.isInitialized) screen.pause().stop().destroy()
        Thread.sleep(500)
    }

    private fun str(id: Int) = app.getString(id)

    /** A new valid DNI each time (the stand-in keeps the coupons got by each DNI for the whole run). */
    private fun newDni() = Random.nextInt(10_000_000, 99_999_999).let { "$it${"TRWAGMYFPDXBNJZSQVHLCKE"[it % 23]}" }

    private fun openCupons() {
        val menu = menuShowing("Cupons")
        menu.tap("Cupons")
        screen = next(menu, CuponsActivity::class.java)
    }

    /** waitUntil, letting the frame clock and the main looper's clock run on, so that state written off the main thread is applied and frames, animations and delayed posts happen. */
    private fun until(what: String, done: () -> Boolean) =
        waitUntil(what) { Snapshot.sendApplyNotifications(); rule.mainClock.advanceTimeBy(16); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); done() }

    private fun View.composeRoots(): List<ViewRootForTest> = when (this) {
        is ViewRootForTest -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeRoots() }
        else -> listOf()
    }

    /** The semantics nodes (merged, as a user sees them) of the screen and of the dialogs over it, in order. */
    private fun nodes(): List<SemanticsNode> = (listOf(cupons.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
        .flatMap { it.composeRoots() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun SemanticsNode.has(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    private fun withText(text: String) = nodes().filter { it.has(text) }

    private fun count(text: String) = withText(text).size

    private fun await(text: String) = until("\"$text\" on screen") { count(text) > 0 }

    private fun tap(text: String) {
        until("\"$text\" to tap") { withText(text).any { SemanticsActions.OnClick in it.config } }
        withText(text).last { SemanticsActions.OnClick in it.config }.click()
    }

    private fun type(label: String, text: String) {
        until("the field \"$label\"") { withText(label).any { SemanticsActions.SetText in it.config } }
        withText(label).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    private fun iconButtons() = nodes().filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Role) == Role.Button }

    /** The message of the alert on screen; every alert is then closed with its OK button. */
    private fun alertMessage(): String {
        var alerts = listOf<AlertDialog>()
        until("an alert") { alerts = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing }; alerts.isNotEmpty() }
        val message = alerts.last().findViewById<TextView>(android.R.id.message)!!.text.toString()
        alerts.forEach { it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        shadowOf(Looper.getMainLooper()).idle()  // the buttons post their clicks
        return message
    }

    /** Activates the first campaign on the main screen for [dni], as a citizen does from its "Activa" label. */
    private fun activate(dni: String) {
        await(str(R.string.cupons_enable))
        withText(str(R.string.cupons_enable)).first().click()
        type(str(R.string.cupons_enable_hint), dni)
        tap(str(R.string.cupons_enable_action))
    }

    private fun logIn(mail: String = "forn@example.com", password: String = "forn1234") {
        openCupons()
        tap(str(R.string.cupons_access_business))
        tap(str(R.string.cupons_welcome_business_login))
        type(str(R.string.cupons_business_login_mail), mail)
        type(str(R.string.cupons_business_login_password), password)
        tap(str(R.string.cupons_business_login_action))
    }

    /** Waits for the logged business's screen, once the login screen has gone. */
    private fun awaitBusiness() {
        await("Forn de la Vila")
        until("the login screen to go") { count(str(R.string.cupons_business_login_subtitle)) == 0 }
    }

    @Test
    fun mainScreenShowsTheActiveCampaignsToEnable() {
        openCupons()
        await(str(R.string.cupons_enable))
        // The stand-in has two active campaigns (and one that ended); none has a coupon yet.
        assertEquals(2, count(str(R.string.cupons_enable)))
    }

    @Test
    fun activatingWithADniOpensTheCampaignWithItsCouponAndStoresIt() {
        openCupons()
        val dni = newDni()
        activate(dni)
        await(dni)
        assertTrue(count("Bons de comerç local") > 0)
        // Room's own storing path kept the campaign with its coupon (read off the main thread, as Room wants).
        var stored = listOf<com.alletia.mobappi.datamanager.model.extra.FullCampaign>()
        thread { stored = CuponsDB.getCampaigns()!!.filter { it.campaign.id == 1 } }.join()
        assertEquals(listOf(dni), stored.single().cupons.map { it.strDNI })
    }

    @Test
    fun aWrongDniShowsTheServersMessageAndKeepsTheDialog() {
        openCupons()
        activate("12345678A")
        assertEquals("El DNI o NIE no és vàlid.", alertMessage())
        assertTrue(count(str(R.string.cupons_enable_title)) > 0)
    }

    @Test
    fun tappingACampaignWithACouponShowsItsQrCode() {
        openCupons()
        activate(newDni())
        await(str(R.string.cupons_detail_generate))
        cupons.onBackPressed()
        // Back on the main screen, campaign 1's card has no "Activa" label any more: it opens the campaign.
        until("one campaign left to enable") { count(str(R.string.cupons_enable)) == 1 }
        val untitled = { nodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config } }
        untitled().first { it.size.height > 100 }.click()
        // The ticket's QR, once encoded, is the campaign screen's only untitled tap target besides the back arrow.
        val qr = { untitled().filter { SemanticsProperties.Role !in it.config } }
        until("the coupon's QR") { count(str(R.string.cupons_enter)) == 0 && qr().isNotEmpty() }
        qr().single().click()
        until("the QR overlay") { cupons.vModel.openQr.value != null }
        val bitmap = cupons.vModel.openQr.value!!
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        assertEquals(cupons.vModel.openCampaign.value!!.cupons.single().strBarcode, read)
    }

    @Test
    fun theParticipatingBusinessesAreListed() {
        openCupons()
        tap(str(R.string.cupons_enter))
        await("Forn de la Vila")
        // Only the businesses that the town validated take part: the one pending validation is not listed.
        assertEquals(0, count("Llibreria Nova"))
    }

    private fun fillRegister(email: String, confirm: String) {
        type(str(R.string.cupons_business_register_fiscal_name), "Ferreteria Puig SL")
        type(str(R.string.cupons_business_register_address), "Carrer Nou, 12")
        type(str(R.string.cupons_business_register_nif), "B17000099")
        tap(str(R.string.cupons_business_register_tax_type))
        tap("General (21%)")
        type(str(R.string.cupons_business_register_phone), "972000888")
        type(str(R.string.cupons_business_register_email), email)
        type(str(R.string.cupons_business_register_password), "puig1234")
        type(str(R.string.cupons_business_register_confirm_password), confirm)
        tap(str(R.string.cupons_business_register_action))
    }

    private fun openRegister() {
        openCupons()
        tap(str(R.string.cupons_access_business))
        tap(str(R.string.cupons_welcome_business_register))
    }

    @Test
    fun registeringLogsTheNewBusinessInPendingValidation() {
        openRegister()
        fillRegister("puig${Random.nextInt(1_000_000)}@example.com", "puig1234")
        await(str(R.string.cupons_business_detail_pending_title))
        assertTrue(count("Ferreteria Puig SL") > 0)
    }

    @Test
    fun anEmptyFieldOrDifferentPasswordsAreRefused() {
        openRegister()
        tap(str(R.string.cupons_business_register_action))
        assertEquals(str(R.string.appointment_data_empty_input), alertMessage())
        fillRegister("puig${Random.nextInt(1_000_000)}@example.com", "puig9999")
        assertEquals(str(R.string.register_confirm_password_error), alertMessage())
    }

    @Test
    fun loggingInOpensTheBusiness() {
        logIn()
        await("Forn de la Vila")
        assertTrue(count(str(R.string.cupons_business_detail_validated_validate_coupon)) > 0)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        logIn(password = "wrong")
        assertEquals("El correu o la contrasenya no són correctes.", alertMessage())
    }

    @Test
    fun theProfileGroupsTheValidatedCouponsByMonth() {
        logIn()
        await("87654321X")
        // The stand-in's two validated coupons are of last month and of this month: each month has its header.
        val lastMonth = SimpleDateFormat("LLLL yyyy").format(Date.from(com.alletia.mobappi.stubs.backend.servedDay.minusMonths(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant()))
        assertTrue(count(lastMonth.replaceFirstChar { it.uppercase() }) > 0)
        assertTrue(count("12345678Z") > 0)
    }

    /** The logged business's scanner, open with the camera allowed. */
    private fun openScanner(): CompoundBarcodeView {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        logIn()
        tap(str(R.string.cupons_business_detail_validated_validate_coupon))
        var scanner: CompoundBarcodeView? = null
        until("the scanner") { scanner = find(cupons.window.decorView) { it is CompoundBarcodeView } as CompoundBarcodeView?; scanner != null }
        return scanner!!
    }

    /** Opens the scanner and hands [code] to the app's callback as the ZXing scanner does. */
    private fun scan(code: String) {
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(openScanner().barcodeView) as BarcodeCallback
        callback.barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.QR_CODE), null))
    }

    @Test
    fun theScannerLetsTheCameraGoWhileTheAppIsAway() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val camera = openScanner().barcodeView
        until("the camera open") { camera.cameraInstance != null }
        screen.pause()
        until("the camera released") { camera.cameraInstance == null }
        screen.resume()
        until("the camera open again") { camera.cameraInstance != null }
    }

    @Test
    fun scanningACustomersCouponValidatesIt() {
        scan("4006381333955")
        await(str(R.string.cupons_scan_ok_title))
        assertEquals(1, count("Cupó validat: 10 € de descompte (Bons de comerç local)."))
    }

    @Test
    fun aCouponAlreadyValidatedIsRefused() {
        scan("4006381333931")
        await(str(R.string.cupons_scan_error_title))
        // validated on 5 November of the stand-in's data, which move by whole months with today
        val validated = java.time.LocalDate.of(2026, 11, 5)
            .plusMonths(java.time.temporal.ChronoUnit.MONTHS.between(java.time.YearMonth.of(2026, 12), java.time.YearMonth.from(com.alletia.mobappi.stubs.backend.servedDay)))
        assertEquals(1, count("Aquest cupó ja es va validar el ${validated.format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))}."))
    }

    @Test
    fun theBusinessIssuesACouponAndValidatesItAtOnce() {
        logIn()
        tap(str(R.string.cupons_business_detail_validated_generate_coupon))
        tap("Bons de comerç local")
        type(str(R.string.cupons_enable_hint), newDni())
        tap(str(R.string.cupons_enable_action))
        await(str(R.string.cupons_scan_ok_title))
        assertEquals(1, count("Cupó validat: 10 € de descompte (Bons de comerç local)."))
    }

    @Test
    fun anInvoiceIsGeneratedListedOpenedAndShared() {
        logIn()
        tap(str(R.string.cupons_business_detail_validated_bills))
        tap(str(R.string.cupons_invoices_generate))
        type(str(R.string.cupons_invoices_generate_hint), "F-${Random.nextInt(1_000_000)}")
        tap(str(R.string.cupons_invoices_generate_action))
        val today = SimpleDateFormat("dd/MM/yyyy").format(Date())
        tap(today)
        until("the invoice viewer") { count(today) == 2 }
        val invoice = cupons.vModel.openInvoice.value!!
        assertEquals("%PDF", File(cupons.cacheDir, "invoice_${invoice.idInvoice}.pdf").readText().take(4))
        iconButtons().last().click()
        val chooser = shadowOf(cupons).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "application/pdf", send.action to send.type)
    }

    @Test
    fun anInvoiceWithoutNumberIsRefusedAndTheDialogStays() {
        logIn()
        tap(str(R.string.cupons_business_detail_validated_bills))
        tap(str(R.string.cupons_invoices_generate))
        tap(str(R.string.cupons_invoices_generate_action))
        assertEquals("Cal indicar el número de factura.", alertMessage())
        assertTrue(count(str(R.string.cupons_invoices_generate_title)) > 0)
    }

    @Test
    fun loggingOutLeavesNoBusinessSession() {
        logIn()
        awaitBusiness()
        iconButtons()[2].click()
        until("the session gone") { MPreferences.tradeToken == null }
        var stored: Any? = Unit
        thread { stored = CuponsDB.cuponsDb.completeBusinessDao().getAll() }.join()
        assertEquals(listOf<Any>(), stored)
        tap(str(R.string.cupons_access_business))
        await(str(R.string.cupons_welcome_business_subtitle))
        assertEquals(0, count("Forn de la Vila"))
    }

    @Test
    fun theHelpOpensTheVideo() {
        logIn()
        awaitBusiness()
        iconButtons()[1].click()
        assertEquals(str(R.string.cupons_help), alertMessage())
        assertEquals("youtu.be", shadowOf(cupons).nextStartedActivity.data!!.host)
    }
}

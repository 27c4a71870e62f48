/*
 * Hosts the coupon module in a single Compose activity, mirroring CuponsDB live data into
 * CuponsModel and drawing whichever screen vModel.currentScreen names. Navigation, dialogs and the
 * scanner are all driven by state held in the model, so the activity mostly reads those values and
 * writes back user input and dismissals. A broadcast with action COUPONS_LOGGED_OUT shows a
 * blocking message and then calls businessLogout. The scan screen owns a continuously decoding
 * barcode view whose results pass through couponScanned, one result at a time. Errors and closing
 * go through a launched effect, and back presses reach the model first.
 */
package com.alletia.mobappi.activities.cupons

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.CompoundBarcodeView
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.screens.CuponsBusinessDetailScreen
import com.alletia.mobappi.activities.cupons.screens.CuponsBusinessInvoicesScreen
import com.alletia.mobappi.activities.cupons.screens.CuponsBusinessListScreen
import com.alletia.mobappi.activities.cupons.screens.CuponsBusinessScanScreen
import com.alletia.mobappi.activities.cupons.screens.CuponsCampaignDetailScreen
import com.alletia.mobappi.activities.cupons.screens.CuponsLoginBusinessScreen
import com.alletia.mobappi.activities.cupons.screens.CuponsMainScreen
import com.alletia.mobappi.activities.cupons.screens.CuponsRegisterBusinessScreen
import com.alletia.mobappi.activities.cupons.screens.CuponsWelcomeBusinessScreen
import com.alletia.mobappi.composables.EnableCampaignDialog
import com.alletia.mobappi.composables.GenerateInvoiceDialog
import com.alletia.mobappi.composables.ScanResultDialog
import com.alletia.mobappi.datamanager.room.cupons.CuponsDB
import com.alletia.mobappi.ui.theme.MobappiTheme
import com.alletia.mobappi.ui.theme.errorColorTransparent
import com.alletia.mobappi.ui.theme.navigationBarColor
import com.alletia.mobappi.ui.theme.successColorTransparent
import com.alletia.scomposecomponents.components.simpleEnterTransition
import com.alletia.scomposecomponents.components.simpleExitTransition
import com.alletia.scomposecomponents.helpers.Direction
import com.alletia.skotlinextensions.alertDialog

class CuponsActivity : ComponentActivity() {

    /**
     * Obtained through viewModels, so the same CuponsModel instance outlives configuration changes
     * such as rotation, and every screen and dialog below receives this one instance.
     */
    val vModel: CuponsModel by viewModels()

    /**
     * Read from the launching intent on each access, giving -1 when the "module" extra is absent.
     */
    private val moduleId: Int
        get() = intent.getIntExtra("module", -1)

    /**
     * Empty string when the extra is missing, never null.
     */
    private val moduleTitle: String
        get() = intent.getStringExtra("activityTitle").orEmpty()

    @OptIn(ExperimentalAnimationApi::class, ExperimentalPermissionsApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows a message that can only be closed with its button and then logs the business out.
        // Without a "msg" extra the generic datamanager error text is used.
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val message = intent?.getStringExtra("msg") ?: getString(R.string.generic_datamanager_error)
                message.alertDialog(this@CuponsActivity, theme = R.style.MobappiDialog, cancelable = false) {
                    vModel.businessLogout()
                }
            }
        }, IntentFilter("COUPONS_LOGGED_OUT"))
        // Both values are stored before the load calls below are made, so they are in place when
        // loadCuponsList and the others run.
        vModel.moduleId.value = moduleId
        vModel.moduleTitle.value = moduleTitle
        // Each emission replaces the list contents instead of merging, so removed rows disappear
        // too. The open campaign is then swapped for the fresh object with the same id. If that id
        // is gone it becomes null: with campaign 7 open and an emission holding only 3 and 5,
        // openCampaign turns null.
        CuponsDB.getCampaignsLive(this) { campaigns ->
            vModel.campaigns.clear()
            vModel.campaigns.addAll(campaigns)
            vModel.openCampaign.value?.let { currentCampaign ->
                vModel.openCampaign.value = campaigns.firstOrNull { it.campaign.id == currentCampaign.campaign.id }
            }
        }
        // Called only after its observer is attached; getBusinesses and getIvaTypes below keep the
        // same observe-then-call order.
        vModel.loadCuponsList()
        CuponsDB.getBusinessesLive(this) { businesses ->
            vModel.businesses.clear()
            vModel.businesses.addAll(businesses)
        }
        vModel.getBusinesses()
        CuponsDB.getIvaTypesLive(this) { ivaTypes ->
            vModel.ivaTypes.clear()
            vModel.ivaTypes.addAll(ivaTypes)
        }
        vModel.getIvaTypes()
        // The three callbacks, in this order, feed completeBusiness, businessCoupons and invoices.
        // Unlike the lists above, these values are assigned whole, and no model call follows here.
        CuponsDB.getCompleteBusinessLive(this, {
            vModel.completeBusiness.value = it
        }, {
            vModel.businessCoupons.value = it
        }, {
            vModel.invoices.value = it
        })
        setContent {
            val systemUiController = rememberSystemUiController()
            // Blurs the screens by 6 dp while the enable-campaign dialog or a scan result is
            // showing, and animates back to 0 once both are gone.
            val contentBlur by animateDpAsState(targetValue = if (vModel.isEnablingCampaign.value || vModel.scanResult.value != null) 6.dp else 0.dp)
            // Colour is picked from the first value of scanResult: true gives the success colour,
            // false the error colour, and no result keeps the overlay transparent.
            val scanResultBackgroundColor by animateColorAsState(
                when (vModel.scanResult.value?.first) {
                    true -> successColorTransparent
                    false -> errorColorTransparent
                    else -> Color.Transparent
                }
            )
            val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
            // Read from the live currentScreen, not the animated target state. While the scan
            // content is still composed during its exit animation, this already reads false, so
            // the view is paused there.
            val isScanning = vModel.currentScreen.value == CuponsScreen.BUSINESS_SCAN
            // Text typed into the enable-campaign dialog. It is cleared on any recomposition where
            // the dialog is hidden, so reopening the dialog starts blank.
            val dni = remember { mutableStateOf("") }
            if (!vModel.isEnablingCampaign.value) {
                dni.value = ""
            }
            // Same reset rule, applied to the invoice number field of the generate-invoice dialog.
            val invoiceId = remember { mutableStateOf("") }
            if (!vModel.isShowingGenerateInvoice.value) {
                invoiceId.value = ""
            }
            systemUiController.setNavigationBarColor(navigationBarColor)
            MobappiTheme {
                Surface(color = MaterialTheme.colors.background) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Keyed on currentScreen, so each change of screen runs a transition.
                        // currentDirection picks it: Left uses simpleExitTransition, Right uses
                        // simpleEnterTransition, and any other value uses a zero-duration enter,
                        // which swaps the screens at once.
                        AnimatedContent(targetState = vModel.currentScreen.value, transitionSpec = {
                            when (vModel.currentDirection.value) {
                                Direction.Left -> simpleExitTransition()
                                Direction.Right -> simpleEnterTransition()
                                else -> simpleEnterTransition(duration = 0)
                            }
                        }) {
                            // Blur is applied inside the animated content, so the dialogs drawn
                            // after AnimatedContent stay sharp.
                            Box(modifier = Modifier
                                .fillMaxSize()
                                .blur(contentBlur)
                            ) {
                                // The screen is chosen from the target state passed in, not by
                                // re-reading currentScreen, so the outgoing screen keeps rendering
                                // its own content during the transition.
                                when (it) {
                                    CuponsScreen.MAIN -> CuponsMainScreen(vModel)
                                    CuponsScreen.BUSINESS_WELCOME -> CuponsWelcomeBusinessScreen(vModel)
                                    CuponsScreen.CAMPAIGN_DETAIL -> CuponsCampaignDetailScreen(vModel)
                                    CuponsScreen.BUSINESS_LIST -> CuponsBusinessListScreen(vModel)
                                    CuponsScreen.BUSINESS_LOGIN -> CuponsLoginBusinessScreen(vModel)
                                    CuponsScreen.BUSINESS_REGISTER -> CuponsRegisterBusinessScreen(vModel)
                                    CuponsScreen.BUSINESS_DETAIL -> CuponsBusinessDetailScreen(vModel)
                                    CuponsScreen.BUSINESS_INVOICES -> CuponsBusinessInvoicesScreen(vModel)
                                    CuponsScreen.BUSINESS_SCAN -> {
                                        // Remembered, so the barcode view and its CaptureManager
                                        // are built once while this branch stays in composition.
                                        // Leaving the scan screen drops them, and returning builds
                                        // new ones. The manager is configured from the activity's
                                        // own intent.
                                        val compoundBarcodeView: CompoundBarcodeView = remember {
                                            CompoundBarcodeView(this@CuponsActivity).also { compoundBarcodeView ->
                                                val capture = CaptureManager(compoundBarcodeView.context as Activity, compoundBarcodeView)
                                                capture.initializeFromIntent(intent, null)
                                                compoundBarcodeView.setStatusText("")
                                                capture.decode()
                                                compoundBarcodeView.decodeContinuous(object : BarcodeCallback {
                                                    override fun barcodeResult(result: BarcodeResult?) {
                                                        // Continuous decoding reports repeatedly, so this
                                                        // guard lets only one code through. scanSuccessful
                                                        // is set before couponScanned runs and cleared by
                                                        // its callback, and a displayed scanResult also
                                                        // blocks new reads until its dialog is dismissed.
                                                        if (!vModel.scanSuccessful.value && vModel.scanResult.value == null) {
                                                            vModel.scanSuccessful.value = true
                                                            result?.text?.let { code ->
                                                                vModel.couponScanned(code) {
                                                                    vModel.scanSuccessful.value = false
                                                                }
                                                            }
                                                        }
                                                    }

                                                    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {

                                                    }

                                                })
                                            }
                                        }
                                        // This runs on every recomposition, and when the
                                        // activity pauses or resumes, so the camera is let go
                                        // while the app is away. Without camera permission the
                                        // view is never resumed or paused.
                                        val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateAsState()
                                        if (cameraPermissionState.hasPermission) {
                                            if (isScanning && lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
                                                compoundBarcodeView.resume()
                                            } else {
                                                compoundBarcodeView.pause()
                                            }
                                        }
                                        CuponsBusinessScanScreen(vModel, compoundBarcodeView)
                                    }
                                    else -> Text(
                                        text = "Screen not ready: ${it.name}",
                                        modifier = Modifier.fillMaxSize(),
                                        textAlign = TextAlign.Center
                                    )
                                }
                                // Full-size layer drawn above the screen to tint it with the
                                // scan-result colour; it stays transparent when there is no
                                // result.
                                Spacer(modifier = Modifier
                                    .fillMaxSize()
                                    .background(scanResultBackgroundColor))
                            }
                        }
                        // Confirm sends the typed dni to doEnableCampaign, and the cancel button
                        // goes through cancelEnableCampaign. Dismissing only sets
                        // isEnablingCampaign to false, which also clears dni on the next
                        // recomposition.
                        EnableCampaignDialog(
                            showCondition = vModel.isEnablingCampaign.value,
                            dni = dni.value,
                            onDniChanged = {
                                dni.value = it
                            },
                            isLoading = vModel.isEnablingCampaignLoading.value,
                            onAction = {
                                vModel.doEnableCampaign(dni.value)
                            },
                            onCancel = {
                                vModel.cancelEnableCampaign()
                            },
                            onDismissRequest = {
                                vModel.isEnablingCampaign.value = false
                            }
                        )
                        // Confirm passes the typed number to doGenerateInvoice. There is no
                        // separate cancel handler here, so every dismissal goes through
                        // cancelGenerateInvoice.
                        GenerateInvoiceDialog(
                            showCondition = vModel.isShowingGenerateInvoice.value,
                            numFactura = invoiceId.value,
                            onNumFacturaChanged = {
                                invoiceId.value = it
                            },
                            isLoading = vModel.isGeneratingInvoice.value,
                            onAction = {
                                vModel.doGenerateInvoice(invoiceId.value)
                            },
                            onDismissRequest = {
                                vModel.cancelGenerateInvoice()
                            }
                        )
                        // Shown for any non-null scanResult. Clearing it on dismiss removes the
                        // blur and tint and lets the scan guard accept the next code.
                        ScanResultDialog(
                            pair = vModel.scanResult.value,
                            onDismissRequest = {
                                vModel.scanResult.value = null
                            }
                        )
                    }
                }
            }
            // A pending error is shown before any close. finish runs only once no error message is
            // left. The dialog is not cancelable, so the message is cleared only through its
            // button. Each message opens one dialog, however often the screen recomposes.
            LaunchedEffect(vModel.errorMessage.value, vModel.isClosing.value) {
                if (vModel.errorMessage.value.isNotBlank()) {
                    vModel.errorMessage.value.alertDialog(this@CuponsActivity, theme = R.style.MobappiDialog, cancelable = false) {
                        vModel.errorMessage.value = ""
                    }
                } else if (vModel.isClosing.value) {
                    finish()
                }
            }
        }
        // Set after the content is installed; USER follows the user's rotation preference instead
        // of a fixed orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    /**
     * The model gets the back press first. Only when it returns false does the default back
     * handling run.
     */
    override fun onBackPressed() {
        if (!vModel.onBackpressed()) {
            super.onBackPressed()
        }
    }

}

/*
 * Holds the Compose-observable state for the coupons module: screen navigation with a slide
 * direction, campaign and business lists, the business login and register forms, and the
 * visibility and loading flags of each dialog. Navigation methods set currentDirection and then
 * currentScreen. Request methods pass moduleId.value to a datamanager call and update flags in its
 * callback. Some results are not taken from the callback: loadCuponsList reads the campaigns back
 * from CuponsDB after a 160 ms delay. Any failing request or local validation writes its text to
 * the shared errorMessage.
 */
package com.alletia.mobappi.activities.cupons

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.businessGenerateInvoice
import com.alletia.mobappi.datamanager.businessList
import com.alletia.mobappi.datamanager.businessLogin
import com.alletia.mobappi.datamanager.businessProfile
import com.alletia.mobappi.datamanager.businessRegister
import com.alletia.mobappi.datamanager.businessTaxTypes
import com.alletia.mobappi.datamanager.cupoDetail
import com.alletia.mobappi.datamanager.cuponsActivate
import com.alletia.mobappi.datamanager.cuponsCampaignList
import com.alletia.mobappi.datamanager.cuponsValidate
import com.alletia.mobappi.datamanager.stopDatamanager
import com.alletia.mobappi.datamanager.model.Business
import com.alletia.mobappi.datamanager.model.CompleteBusiness
import com.alletia.mobappi.datamanager.model.Coupon
import com.alletia.mobappi.datamanager.model.FullBusinessCoupon
import com.alletia.mobappi.datamanager.model.Invoice
import com.alletia.mobappi.datamanager.model.IvaType
import com.alletia.mobappi.datamanager.model.extra.FullCampaign
import com.alletia.mobappi.datamanager.room.cupons.CuponsDB
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.scomposecomponents.helpers.Direction
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.backgroundDelayed

class CuponsModel : ViewModel() {

    /**
     * Starts at -1 and is sent unchanged with every datamanager request here, so it must be set
     * before any load or login is started.
     */
    val moduleId = mutableStateOf(-1)
    val moduleTitle = mutableStateOf("")

    val campaigns = mutableStateListOf<FullCampaign>()
    val businesses = mutableStateListOf<Business>()
    val openCoupon = mutableStateOf<Coupon?>(null)
    val openCampaign = mutableStateOf<FullCampaign?>(null)
    val openInvoice = mutableStateOf<Invoice?>(null)
    /**
     * Nothing in this class sets it; onBackpressed on CAMPAIGN_DETAIL clears it before leaving the
     * screen.
     */
    val openQr = mutableStateOf<Bitmap?>(null)
    /**
     * Set to true after a successful activation and never reset in this class.
     */
    val showLastCoupon = mutableStateOf(false)
    val isClosing = mutableStateOf(false)
    /**
     * Written by failed requests and by doRegister's local checks; nothing in this class clears
     * it.
     */
    val errorMessage = mutableStateOf("")

    // Activar campaña
    val isEnablingCampaign = mutableStateOf(false)
    /**
     * Spinner for the activation request, kept apart from isEnablingCampaign so cancelling can
     * stop the spinner while the dialog stays up.
     */
    val isEnablingCampaignLoading = mutableStateOf(false)

    val isLoggingIn = mutableStateOf(false)
    val isRegistering = mutableStateOf(false)
    val isGeneratingInvoice = mutableStateOf(false)

    // Loading pull to refresh
    val isRefreshingInvoices = mutableStateOf(false)
    val isRefreshingProfile = mutableStateOf(false)

    val businessesLoading = mutableStateOf(false)

    val cuponsListLoading = mutableStateOf(false)

    /**
     * Every navigation method sets currentDirection before this, Right for forward moves and Left
     * for going back.
     */
    val currentScreen = mutableStateOf(CuponsScreen.MAIN)
    val currentDirection = mutableStateOf(Direction.None)

    val businessLoginMail = mutableStateOf("")
    val businessLoginPassword = mutableStateOf("")

    val businessRegisterFiscalName = mutableStateOf("")
    val businessRegisterCommercialName = mutableStateOf("")
    val businessRegisterAddress = mutableStateOf("")
    val businessRegisterNif = mutableStateOf("")
    val businessRegisterTaxType = mutableStateOf<IvaType?>(null)
    val businessRegisterPhone = mutableStateOf("")
    val businessRegisterEmail = mutableStateOf("")
    val businessRegisterPassword = mutableStateOf("")
    val businessRegisterConfirmPassword = mutableStateOf("")

    val ivaTypes = mutableStateListOf<IvaType>()

    val isShowingIvaTypes = mutableStateOf(false)

    /**
     * Never assigned here; openBusinessSection and doRegister read it to decide whether a business
     * session exists.
     */
    val completeBusiness = mutableStateOf<CompleteBusiness?>(null)
    val businessCoupons = mutableStateOf<List<FullBusinessCoupon>>(emptyList())
    val invoices = mutableStateOf<List<Invoice>>(emptyList())

    val isShowingCampaignPicker = mutableStateOf(false)

    /**
     * Filled only when an activation succeeds while BUSINESS_DETAIL is showing; a null barcode is
     * stored as "".
     */
    val recentlyCreatedBarcodeBusiness = mutableStateOf("")

    val scanSuccessful = mutableStateOf(false)
    /**
     * Pair of the validation success flag and the server message, set by couponScanned.
     */
    val scanResult = mutableStateOf<Pair<Boolean, String>?>(null)

    val isShowingGenerateInvoice = mutableStateOf(false)

    /**
     * Returns true when the press was handled here, and false for MAIN, COUPON_DETAIL and any
     * other unlisted screen so the caller runs its default. Each handled branch first closes an
     * overlay if one is open (campaign picker, QR bitmap, open invoice) and only navigates back
     * when none is.
     */
    fun onBackpressed(): Boolean {
        return when (currentScreen.value) {
            CuponsScreen.BUSINESS_WELCOME, CuponsScreen.BUSINESS_LIST -> {
                if (isShowingCampaignPicker.value) {
                    isShowingCampaignPicker.value = false
                } else {
                    backToMainScreen()
                }
                true
            }
            CuponsScreen.CAMPAIGN_DETAIL -> {
                if (openQr.value != null)
                    openQr.value = null
                else
                    backToMainScreen()
                true
            }
            CuponsScreen.BUSINESS_DETAIL -> {
                if (isShowingCampaignPicker.value) {
                    isShowingCampaignPicker.value = false
                } else {
                    backToMainScreen()
                }
                true
            }
            CuponsScreen.BUSINESS_REGISTER, CuponsScreen.BUSINESS_LOGIN -> {
                backToBusinessWelcome()
                true
            }
            // The scan screen shares the invoice check, so an invoice left open also blocks
            // leaving the scan screen on the first press.
            CuponsScreen.BUSINESS_SCAN, CuponsScreen.BUSINESS_INVOICES -> {
                if (openInvoice.value != null) {
                    openInvoice.value = null
                } else {
                    backToBusinessDetail()
                }
                true
            }
            else -> {
                false
            }
        }
    }

    fun openBusinessList() {
        currentDirection.value = Direction.Right
        currentScreen.value = CuponsScreen.BUSINESS_LIST
    }

    fun backToMainScreen() {
        currentDirection.value = Direction.Left
        currentScreen.value = CuponsScreen.MAIN
    }

    /**
     * The list is cleared and refilled from CuponsDB rather than from the callback; if
     * getCampaigns returns null the list ends up empty. The loading flag is only cleared inside
     * the callback, so it stays true if the callback never fires.
     */
    fun loadCuponsList() {
        cuponsListLoading.value = true
        cuponsCampaignList(moduleId.value) {
            backgroundDelayed(160) {
                val campaigns = CuponsDB.getCampaigns()
                this@CuponsModel.campaigns.clear()
                if (campaigns != null)
                    this@CuponsModel.campaigns.addAll(campaigns)
                cuponsListLoading.value = false
            }
        }
    }

    /**
     * Runs after a 160 ms delay on backgroundDelayed. A non-null completeBusiness goes to
     * BUSINESS_DETAIL and requests the profile; otherwise the user lands on BUSINESS_WELCOME.
     */
    fun openBusinessSection() = backgroundDelayed(160) {
        if (completeBusiness.value != null) {
            currentDirection.value = Direction.Right
            currentScreen.value = CuponsScreen.BUSINESS_DETAIL
            businessProfile(moduleId.value)
        } else {
            currentDirection.value = Direction.Right
            currentScreen.value = CuponsScreen.BUSINESS_WELCOME
        }
    }

    fun backToBusinessWelcome() {
        currentDirection.value = Direction.Left
        currentScreen.value = CuponsScreen.BUSINESS_WELCOME
    }

    fun backToBusinessDetail() {
        currentDirection.value = Direction.Left
        currentScreen.value = CuponsScreen.BUSINESS_DETAIL
    }

    /**
     * Every form field, including the tax type, is cleared so each registration starts blank.
     */
    fun openBusinessRegister() {
        businessRegisterFiscalName.value = ""
        businessRegisterCommercialName.value = ""
        businessRegisterAddress.value = ""
        businessRegisterNif.value = ""
        businessRegisterTaxType.value = null
        businessRegisterPhone.value = ""
        businessRegisterEmail.value = ""
        businessRegisterPassword.value = ""
        businessRegisterConfirmPassword.value = ""

        currentDirection.value = Direction.Right
        currentScreen.value = CuponsScreen.BUSINESS_REGISTER
    }

    /**
     * Clears both credentials so a previous attempt is not prefilled.
     */
    fun openBusinessLogin() {
        businessLoginMail.value = ""
        businessLoginPassword.value = ""

        currentDirection.value = Direction.Right
        currentScreen.value = CuponsScreen.BUSINESS_LOGIN
    }

    fun openCoupon(coupon: Coupon) {
        openCoupon.value = coupon
        currentDirection.value = Direction.Right
        currentScreen.value = CuponsScreen.COUPON_DETAIL
    }

    /**
     * Sends one cupoDetail request per coupon barcode, with no callback; a campaign with no
     * coupons sends none.
     */
    fun openCampaign(campaign: FullCampaign) {
        openCampaign.value = campaign
        currentDirection.value = Direction.Right
        currentScreen.value = CuponsScreen.CAMPAIGN_DETAIL
        campaign.cupons.forEach { ci ->
            cupoDetail(moduleId.value, ci.strBarcode)
        }
    }

    fun openScan() {
        currentDirection.value = Direction.Right
        currentScreen.value = CuponsScreen.BUSINESS_SCAN
    }

    fun openInvoices() {
        openInvoice.value = null
        currentDirection.value = Direction.Right
        currentScreen.value = CuponsScreen.BUSINESS_INVOICES
    }

    /**
     * Only opens the activation dialog; doEnableCampaign later reads the campaign back from
     * openCampaign.
     */
    fun enableCampaign(campaign: FullCampaign) {
        openCampaign.value = campaign
        isEnablingCampaign.value = true
    }

    /**
     * Does nothing when openCampaign is null. The two screen checks after success cannot both run:
     * from MAIN, openCampaign switches currentScreen to CAMPAIGN_DETAIL, so the BUSINESS_DETAIL
     * check then fails.
     */
    fun doEnableCampaign(dni: String) {
        openCampaign.value?.let { cmp ->
            isEnablingCampaignLoading.value = true
            cuponsActivate(moduleId.value, dni, cmp.campaign.id) { success, message, strBarcode ->
                if (success) {
                    isEnablingCampaignLoading.value = false
                    isEnablingCampaign.value = false
                    showLastCoupon.value = true
                    if (currentScreen.value == CuponsScreen.MAIN) {
                        openCampaign(cmp)
                    }
                    if (currentScreen.value == CuponsScreen.BUSINESS_DETAIL) {
                        recentlyCreatedBarcodeBusiness.value = strBarcode ?: ""
                    }
                } else {
                    isEnablingCampaignLoading.value = false
                    errorMessage.value = message
                }
            }
        }
    }

    /**
     * Stops pending datamanager requests and clears the spinner; isEnablingCampaign is left as it
     * was.
     */
    fun cancelEnableCampaign() {
        stopDatamanager()
        isEnablingCampaignLoading.value = false
    }

    /**
     * Resets the in-progress flag before showing the dialog, so a spinner left by a cancelled
     * request does not carry over.
     */
    fun generateInvoice() {
        isGeneratingInvoice.value = false
        isShowingGenerateInvoice.value = true
    }

    /**
     * On success the dialog closes and the profile is requested again; on failure the dialog stays
     * open with the message.
     */
    fun doGenerateInvoice(numFactura: String) {
        isGeneratingInvoice.value = true
        businessGenerateInvoice(moduleId.value, numFactura) { success, message ->
            isGeneratingInvoice.value = false
            if (!success)
                errorMessage.value = message
            else {
                isShowingGenerateInvoice.value = false
                businessProfile(moduleId.value)
            }
        }
    }

    /**
     * isGeneratingInvoice is not reset here; generateInvoice resets it the next time the dialog
     * opens.
     */
    fun cancelGenerateInvoice() {
        stopDatamanager()
        isShowingGenerateInvoice.value = false
    }

    // Refresh business.
    fun getBusinesses() {
        businessesLoading.value = true
        // The callback only clears the loading flag.
        businessList(moduleId.value) {
            businessesLoading.value = false
        }
    }

    /**
     * On success it goes through openBusinessSection, whose 160 ms delay comes before
     * completeBusiness is read.
     */
    fun doLogin() {
        isLoggingIn.value = true
        businessLogin(
            moduleId.value,
            businessLoginMail.value,
            businessLoginPassword.value
        ) { success, message ->
            isLoggingIn.value = false
            if (success) {
                openBusinessSection()
            } else {
                errorMessage.value = message
            }
        }
    }

    /**
     * Runs on background. Clears the dialog and in-progress flags of the business flows, then logs
     * out in CuponsDB and returns to MAIN. businessesLoading, cuponsListLoading, the form fields
     * and completeBusiness are not touched here.
     */
    fun businessLogout() = background {
        isRefreshingProfile.value = false
        isShowingGenerateInvoice.value = false
        isEnablingCampaign.value = false
        isGeneratingInvoice.value = false
        isRefreshingInvoices.value = false
        isShowingCampaignPicker.value = false
        isRegistering.value = false
        isShowingIvaTypes.value = false
        isEnablingCampaignLoading.value = false
        isLoggingIn.value = false
        CuponsDB.businessLogout()
        backToMainScreen()
    }

    /**
     * No callback is passed, and ivaTypes is not filled in this class.
     */
    fun getIvaTypes() {
        businessTaxTypes(moduleId.value)
    }

    fun showIvaTypePicker() {
        isShowingIvaTypes.value = true
    }

    fun hideIvaTypePicker() {
        isShowingIvaTypes.value = false
    }

    /**
     * Choosing a type also closes the picker.
     */
    fun selectIvaType(ivaType: IvaType) {
        businessRegisterTaxType.value = ivaType
        isShowingIvaTypes.value = false
    }

    /**
     * All eight required inputs must be set, otherwise the generic empty-input message is shown.
     * The confirmation is checked only after that. For example, a full form with password "a" and
     * confirmation "b" shows the confirm-password error and sends nothing.
     */
    fun doRegister() {
        isShowingIvaTypes.value = false
        if (businessRegisterPassword.value.isNotEmpty() &&
            businessRegisterFiscalName.value.isNotEmpty() &&
            businessRegisterCommercialName.value.isNotEmpty() &&
            businessRegisterAddress.value.isNotEmpty() &&
            businessRegisterEmail.value.isNotEmpty() &&
            businessRegisterTaxType.value != null &&
            businessRegisterNif.value.isNotEmpty() &&
            businessRegisterPhone.value.isNotEmpty()) {
            if (businessRegisterPassword.value != businessRegisterConfirmPassword.value) {
                errorMessage.value = MobappiApplication.app.getString(R.string.register_confirm_password_error)
            } else {
                // Stays true through both the register and the follow-up login request, and is
                // cleared in whichever callback ends the chain.
                isRegistering.value = true
                businessRegister(
                    moduleId = moduleId.value,
                    strFiscalName = businessRegisterFiscalName.value,
                    strCommercialName = businessRegisterCommercialName.value,
                    strAddress = businessRegisterAddress.value,
                    strNif = businessRegisterNif.value,
                    idIva = businessRegisterTaxType.value?.idIva ?: -1,
                    strTelephone = businessRegisterPhone.value,
                    strEmail = businessRegisterEmail.value,
                    strPass = businessRegisterPassword.value
                ) { success, message ->
                    if (!success) {
                        isRegistering.value = false
                        errorMessage.value = message
                    } else {
                        // Logs in with the email and password just registered, so the user enters
                        // the business section without a separate login.
                        businessLogin(
                            moduleId.value,
                            businessRegisterEmail.value,
                            businessRegisterPassword.value
                        ) { loginOk, loginMessage ->
                            isRegistering.value = false
                            if (loginOk) backgroundDelayed(160) {
                                // A login that succeeds but leaves no completeBusiness is reported
                                // with the default error instead of navigating. The stored business
                                // reaches completeBusiness through Room's LiveData, hence the same
                                // 160 ms wait as openBusinessSection.
                                if (completeBusiness.value != null) {
                                    openBusinessSection()
                                } else {
                                    errorMessage.value = MobappiApplication.app.getString(R.string.ws_error_message_default)
                                }
                            } else {
                                errorMessage.value = loginMessage
                            }
                        }
                    }
                }
            }
        } else {
            errorMessage.value = MobappiApplication.app.getString(R.string.appointment_data_empty_input)
        }
    }

    /**
     * The result is stored whatever the outcome, a success also refreshes the profile, and onReady
     * is always called.
     */
    fun couponScanned(content: String, onReady: () -> Unit) {
        cuponsValidate(moduleId.value, content) { success, message ->
            scanResult.value = Pair(success, message)
            if (success) {
                businessProfile(moduleId.value)
            }
            onReady()
        }
    }

    // Llamamos al WebService de perfil para refrescar las facturas.
    fun refreshInvoices() {
        isRefreshingInvoices.value = true
        // The callback clears the pull-to-refresh flag before checking for failure, so the
        // indicator stops in both cases.
        businessProfile(moduleId.value) { success, message ->
            isRefreshingInvoices.value = false
            if (!success) errorMessage.value = message
        }
    }

    // Llamamos al WebService de perfil
    fun refreshProfile() {
        isRefreshingProfile.value = true
        // Same pattern as refreshInvoices, but it drives the profile screen's own refresh flag.
        businessProfile(moduleId.value) { success, message ->
            isRefreshingProfile.value = false
            if (!success) errorMessage.value = message
        }
    }
}

/*
 * Shows a business's detail screen from the view model's state, and draws nothing while
 * completeBusiness is null. A scaffold with a top bar holds a body chosen by the business status.
 * Over it, a dimming shadow and a bottom card of campaigns slide in together while
 * isShowingCampaignPicker is true. When a barcode is stored in recentlyCreatedBarcodeBusiness, it
 * is validated with cuponsValidate against the module id. The result comes back to the model as
 * errorMessage or scanResult. A validated business shows its coupon list with pull-to-refresh,
 * bound to isRefreshingProfile.
 */
package com.alletia.mobappi.activities.cupons.screens

import android.Manifest
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.datamanager.cuponsValidate
import com.alletia.mobappi.ui.theme.MobappiTheme
import com.alletia.mobappi.ui.theme.greyText
import com.alletia.mobappi.ui.theme.toolbarBackgroundColor
import com.alletia.mobappi.ui.theme.toolbarTextColor
import com.alletia.scomposecomponents.components.FillSpacer
import com.alletia.scomposecomponents.components.ResourceImage
import com.alletia.scomposecomponents.components.Shadow

/**
 * Pàgina de detall d'un comerç
 *
 * Abans de mostrar el detall, el comerç ha d'estar validat, sino es mostrara un missatge informatiu
 *
 * @param vModel viewmodel de les pàgines de cupons
 */
@Composable
@ExperimentalPermissionsApi
fun CuponsBusinessDetailScreen(vModel: CuponsModel) {
    // Read through a delegate, so the screen recomposes whenever the model replaces the business.
    val completeBusiness by vModel.completeBusiness
    // The picker flag and the barcode are kept as state holders, not plain values, so the lambdas
    // below can write to them.
    val isShowingCampaignPicker = vModel.isShowingCampaignPicker
    val recentlyCreatedBarcodeBusiness = vModel.recentlyCreatedBarcodeBusiness
    val context = LocalContext.current

    // Valida el codi creat recentment i en mostra el resultat o l'error
    // This call runs once per new code value, not on every recomposition. The callback empties
    // the code first, so a later scan of the same code is validated again.
    val onValidated = remember(recentlyCreatedBarcodeBusiness, vModel) { { isCorrect: Boolean, cuponInfo: String ->
                recentlyCreatedBarcodeBusiness.value = ""
                // cuponInfo carries the error text on failure and the coupon information on
                // success; success stores the pair (true, cuponInfo).
                if (!isCorrect) {
                    vModel.errorMessage.value = cuponInfo
                } else {
                    vModel.scanResult.value = true to cuponInfo
                }
            } }
    // The effect is keyed on the code value, so it restarts on every change, including the
    // callback's reset to empty; the isNotEmpty check turns that reset into a no-op instead of a
    // second validation.
    LaunchedEffect(recentlyCreatedBarcodeBusiness.value) {
        if (recentlyCreatedBarcodeBusiness.value.isNotEmpty()) {
            cuponsValidate(
                vModel.moduleId.value,
                recentlyCreatedBarcodeBusiness.value,
                onValidated
            )
        }
    }

    // Everything below depends on the business being loaded; a null value leaves the screen blank.
    completeBusiness?.let { business ->
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = { BusinessNameText(business)() },
                        navigationIcon = { BackButtonContent(vModel)() },
                        actions = { TopBarActions(vModel, context)(this) },
                        backgroundColor = toolbarBackgroundColor,
                        contentColor = toolbarTextColor
                    )
                },
                content = {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        // Status 0 is drawn as pending and 1 as validated; any other number is
                        // shown raw, so status 2 renders "Unknown state: 2".
                        when (business.status) {
                            0 -> DrawPendingBusiness()
                            1 -> DrawValidatedBusiness(vModel)
                            else -> Text("Unknown state: ${business.status}")
                        }
                    }
                }
            )
            // Both overlays read the same flag, so the shadow and the card appear and disappear
            // together. As later children of the Box, they are drawn above the scaffold, and the
            // card above the shadow.
            AnimatedVisibility(
                visible = isShowingCampaignPicker.value,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Tapping anywhere on the shadow closes the picker through
                // HideCampaignPickerAction.
                Shadow(
                    Modifier.fillMaxSize(),
                    onClick = { HideCampaignPickerAction(isShowingCampaignPicker)() }
                )
            }
            // Offsetting by the full height slides the card in from below the bottom edge and back
            // out there; the outer Box's BottomCenter alignment keeps it pinned to the bottom.
            AnimatedVisibility(
                visible = isShowingCampaignPicker.value,
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(targetOffsetY = { it })
            ) {
                // Only the top corners are rounded, because the card sits flush against the bottom
                // of the screen.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    content = { CampaignsSection(vModel) }
                )
            }
        }
    }
}

/**
 * Mostra l'estat de comerç pendent de validar
 */
@Composable
fun DrawPendingBusiness() {
    // Static content centred both ways; it reads no model state.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ResourceImage(R.drawable.cupons_validacio)
        FillSpacer(size = 8.dp)
        Text(
            text = stringResource(R.string.cupons_business_detail_pending_title),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.cupons_business_detail_pending_subtitle),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            color = greyText,
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Mostra l'estat de comerç validat incluint un llista dels cupons obtinguts pel comerç
 */
@Composable
@ExperimentalPermissionsApi
fun DrawValidatedBusiness(vModel: CuponsModel) {
    // This delegated value is used only for the empty check; the list builder receives the state
    // object itself.
    val businessCoupons by vModel.businessCoupons
    // The camera permission state is created here and handed to the coupon list builder.
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    // The indicator follows vModel.isRefreshingProfile as read on each recomposition.
    val swipeRefreshState =
        rememberSwipeRefreshState(vModel.isRefreshingProfile.value)

    // Remembered per model, so SwipeRefresh gets the same callback across recompositions.
    val refresh = remember(vModel) { {
        vModel.refreshProfile()
    } }
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = refresh,
        modifier = Modifier.fillMaxSize(),
        indicator = `ComposableSingletons$CuponsBusinessDetailScreenKt`.`lambda-4`,
        content = {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(top = 12.dp)
                ) {
                    // The coupon items come from the lambda returned by
                    // DrawValidatedBusinessCouponsLambda, applied to this LazyListScope.
                    DrawValidatedBusinessCouponsLambda(cameraPermissionState, vModel, 0, vModel.businessCoupons)(this)
                }
                // Drawn above the list and pushed 180dp down; it fades in only while the coupon
                // list is empty.
                AnimatedVisibility(
                    visible = businessCoupons.isEmpty(),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 180.dp),
                    enter = fadeIn(),
                    exit = fadeOut(),
                    content = {
                        Text(
                            text = stringResource(id = R.string.cupons_business_detail_empty_coupons)
                        )
                    }
                )
            }
        }
    )
}

/**
 * Previews only the pending state, because it needs no view model.
 */
@Preview
@Composable
fun PendingPreview() {
    MobappiTheme {
        DrawPendingBusiness()
    }
}

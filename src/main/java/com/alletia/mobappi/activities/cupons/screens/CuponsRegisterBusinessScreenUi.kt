/*
 * Draws the business sign-up screen of the coupons module: a toolbar with a back button, an image,
 * a subtitle and a card holding the registration form, all scrolling inside a Box. Every field and
 * flag comes from the CuponsModel passed in, so the form edits the model directly and nothing is
 * held on the screen itself. The keyboard state drives two things: the card's animated bottom
 * padding, and whether the register button overlaid at the bottom is shown.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.ui.theme.MobappiTheme
import com.alletia.mobappi.ui.theme.toolbarBackgroundColor
import com.alletia.mobappi.ui.theme.toolbarTextColor
import com.alletia.scomposecomponents.components.FillSpacer
import com.alletia.scomposecomponents.components.Keyboard
import com.alletia.scomposecomponents.components.keyboardAsState
import com.alletia.scomposecomponents.components.ResourceImage

@Composable
fun CuponsRegisterBusinessScreen(vModel: CuponsModel) {
    val isRegistering by vModel.isRegistering
    var commercialName by vModel.businessRegisterCommercialName
    var fiscalName by vModel.businessRegisterFiscalName
    var address by vModel.businessRegisterAddress
    var nif by vModel.businessRegisterNif
    var taxType by vModel.businessRegisterTaxType
    val businessIvas = vModel.ivaTypes
    var phone by vModel.businessRegisterPhone
    var email by vModel.businessRegisterEmail
    var password by vModel.businessRegisterPassword
    var confirmPassword by vModel.businessRegisterConfirmPassword
    val tipoIVADropCellOpened by vModel.isShowingIvaTypes

    val focus = LocalFocusManager.current
    // Recomposes whenever the keyboard opens or closes, which feeds the padding animation and the
    // button's visibility below.
    val state by keyboardAsState()
    // Less space under the card while the keyboard is open
    val bottomSpacer = animateDpAsState(targetValue = if (state == Keyboard.Opened) 32.dp else 80.dp)

    Scaffold(
        topBar = {
            TopAppBar(
                title = { `ComposableSingletons$CuponsRegisterBusinessScreenKt`.`lambda-1`() },
                navigationIcon = { CuponsRegisterBusinessBackButton(vModel) },
                backgroundColor = toolbarBackgroundColor,
                contentColor = toolbarTextColor
            )
        }) {
        // BottomCenter alignment pins the later AnimatedVisibility child over the bottom edge of
        // the scrolling Column rather than below it.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            // Remembered, so the scroll position survives recomposition, for example when the
            // keyboard toggles.
            val viewScrollState = rememberScrollState()
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(viewScrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                FillSpacer(48.dp)
                ResourceImage(R.drawable.cupons_registre)
                FillSpacer(24.dp)
                Text(
                    text = stringResource(id = R.string.cupons_business_login_subtitle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center)
                // The 80dp bottom padding with the keyboard closed lets the card scroll up clear
                // of the register button overlaid at the bottom. The 32dp used while the keyboard
                // is open applies when that button is hidden.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 32.dp,
                            top = 24.dp,
                            end = 32.dp,
                            bottom = bottomSpacer.value
                        ),
                    shape = RoundedCornerShape(16.dp),
                    elevation = 6.dp
                ) {
                    // The form gets the model's state holders themselves rather than the values
                    // read above, so it can write each edit back into the model.
                    CuponsRegisterBusinessFormContent(
                        commercialName = vModel.businessRegisterCommercialName,
                        fiscalName = vModel.businessRegisterFiscalName,
                        address = vModel.businessRegisterAddress,
                        nif = vModel.businessRegisterNif,
                        phone = vModel.businessRegisterPhone,
                        email = vModel.businessRegisterEmail,
                        password = vModel.businessRegisterPassword,
                        confirmPassword = vModel.businessRegisterConfirmPassword,
                        isRegistering = vModel.isRegistering,
                        focusManager = focus,
                        model = vModel,
                        taxType = vModel.businessRegisterTaxType,
                        isShowingIvaTypes = vModel.isShowingIvaTypes,
                        ivaTypes = businessIvas
                    )
                }
            }
            // The button is shown only while the keyboard is closed, so it never covers a field
            // being typed in. The `{ it }` offsets are the button's full height, so it slides
            // fully in from, and out past, the bottom edge.
            AnimatedVisibility(
                visible = state == Keyboard.Closed,
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(targetOffsetY = { it })
            ) {
                // registerButtonContent returns the button's content, which is then invoked at
                // once with this AnimatedVisibility scope as its receiver. The isRegistering state
                // is passed so the button can follow an ongoing registration.
                registerButtonContent(
                    vModel = vModel, isRegisteringState = vModel.isRegistering
                )(this)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CuponsRegisterBusinessScreenPreview() {
    // A fresh CuponsModel with no loaded data, so the preview shows the empty form.
    val model = CuponsModel()
    MobappiTheme {
        Surface(content = {
            previewContent(model)()
        })
    }
}

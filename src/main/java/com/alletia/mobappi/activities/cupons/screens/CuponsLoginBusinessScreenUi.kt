/*
 * Business login form: the email and password fields write straight into businessLoginMail and
 * businessLoginPassword on the model. The login button clears focus and then calls doLogin, and
 * the back arrow calls onBackpressed. While isLoggingIn is true, both fields are disabled and the
 * button shows its loading state. The layout reacts to the software keyboard: the card's bottom
 * padding animates between two values, and the login button slides away while the keyboard is not
 * closed. The form column scrolls vertically, so the fields stay reachable when the keyboard takes
 * up space.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.composables.CuponsFormField
import com.alletia.mobappi.composables.CuponsProgressButton
import com.alletia.mobappi.ui.theme.MobappiTheme
import com.alletia.mobappi.ui.theme.greyBackground
import com.alletia.mobappi.ui.theme.toolbarBackgroundColor
import com.alletia.mobappi.ui.theme.toolbarTextColor
import com.alletia.scomposecomponents.components.FillSpacer
import com.alletia.scomposecomponents.components.Keyboard
import com.alletia.scomposecomponents.components.ResourceImage
import com.alletia.scomposecomponents.components.keyboardAsState

@ExperimentalAnimationApi
@Composable
fun CuponsLoginBusinessScreen(
    vModel: CuponsModel
) {
    // These are state holders, not values, so the field callbacks and the image click can assign
    // to them directly.
    val isLoggingIn = vModel.isLoggingIn
    val businessLoginMail = vModel.businessLoginMail
    val businessLoginPassword = vModel.businessLoginPassword
    val focusManager = LocalFocusManager.current
    // Read through a delegate, so both the padding animation and the login button's visibility
    // recompute whenever the keyboard state changes.
    val keyboard by keyboardAsState()
    // Opened gives 32dp and any other state gives 80dp. With the keyboard down, the card's bottom
    // therefore ends 80dp up, which leaves room for the login button at the bottom of the Box.
    val bottomPadding by animateDpAsState(
        targetValue = when (keyboard) {
            Keyboard.Opened -> 32.dp
            else -> 80.dp
        }
    )
    // Only the title uses a string resource; the back icon's content description is a fixed
    // literal.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(id = R.string.cupons_business_login_action),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = { vModel.onBackpressed() },
                        content = {
                            Icon(
                                Icons.Default.ArrowBack,
                                "Back"
                            )
                        }
                    )
                },
                backgroundColor = toolbarBackgroundColor,
                contentColor = toolbarTextColor
            )
        },
        content = {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The column fills the Box and scrolls on its own. The Box's BottomCenter
                // alignment only places the login button drawn after it.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Fixed top gap above the header image.
                    FillSpacer(height = 48.dp)
                    // Fills in test credentials on click; the click is disabled
                    ResourceImage(
                        R.drawable.cupons_entrar,
                        modifier = Modifier.clickable(enabled = false) {
                            businessLoginMail.value = "tester@demo.example"
                            businessLoginPassword.value = "PASSWORD_PLACEHOLDER"
                        }
                    )
                    FillSpacer(height = 24.dp)
                    // Bold, centred subtitle between the image and the form card.
                    Text(
                        text = stringResource(id = R.string.cupons_business_login_subtitle),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    // Card with email + pass
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 32.dp,
                                top = 24.dp,
                                end = 32.dp,
                                bottom = bottomPadding
                            ),
                        shape = RoundedCornerShape(16.dp),
                        elevation = 6.dp
                    ) {
                        // The ImeAction.Next on the email field moves focus to the password field.
                        // The Done action on the password field clears focus with force, so
                        // neither field stays in editing.
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Email
                            CuponsFormField(
                                value = businessLoginMail.value,
                                onValueChange = { businessLoginMail.value = it },
                                placeholder = stringResource(id = R.string.cupons_business_login_mail),
                                modifier = Modifier.fillMaxWidth(),
                                enabled = !isLoggingIn.value,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Email,
                                    imeAction = ImeAction.Next
                                ),
                                keyboardActions = {
                                    focusManager.moveFocus(focusDirection = FocusDirection.Next)
                                }
                            )
                            // Separator
                            Divider(
                                modifier = Modifier.fillMaxWidth(),
                                color = greyBackground
                            )
                            // Password
                            CuponsFormField(
                                value = businessLoginPassword.value,
                                onValueChange = { businessLoginPassword.value = it },
                                placeholder = stringResource(id = R.string.cupons_business_login_password),
                                modifier = Modifier.fillMaxWidth(),
                                enabled = !isLoggingIn.value,
                                isPassword = true,
                                keyboardOptions = KeyboardOptions(
                                    imeAction = ImeAction.Done
                                ),
                                keyboardActions = {
                                    focusManager.clearFocus(force = true)
                                }
                            )
                        }
                    }
                }
                // Login button
                AnimatedVisibility(
                    visible = keyboard == Keyboard.Closed,
                    enter = slideInVertically(initialOffsetY = { fullHeight -> fullHeight }),
                    exit = slideOutVertically(targetOffsetY = { fullHeight -> fullHeight })
                ) {
                    // Focus is cleared before doLogin, so no field is left editing while the
                    // request runs. isLoading is bound to the same flag that disables the fields.
                    CuponsProgressButton(
                        text = stringResource(id = R.string.cupons_business_login_action),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        isLoading = isLoggingIn.value,
                        onClick = {
                            focusManager.clearFocus(force = true)
                            vModel.doLogin()
                        }
                    )
                }
            }
        }
    )
}

/**
 * Builds a fresh CuponsModel, so the preview shows the form with whatever default values that
 * model has.
 */
@ExperimentalAnimationApi
@Composable
@Preview(device = Devices.PIXEL_2, showBackground = true)
fun CuponsLoginBusinessScreenPreview() {
    // Not remembered, so a new model is created on every recomposition of the preview.
    val model = CuponsModel()
    MobappiTheme {
        Surface {
            CuponsLoginBusinessScreen(vModel = model)
        }
    }
}

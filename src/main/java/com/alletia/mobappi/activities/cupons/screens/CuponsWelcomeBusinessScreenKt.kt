/*
 * Shows a welcome screen for businesses in the coupons flow: a toolbar with a title and back
 * arrow, then a centered column with an image, a heading, a grey message and two buttons. The
 * screen keeps no state of its own. Each user action is passed to the CuponsModel it receives: the
 * back arrow calls onBackpressed, the first button calls openBusinessRegister and the second calls
 * openBusinessLogin. All visible text comes from string resources, so it follows the app's
 * localized strings.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.composables.CuponsButton
import com.alletia.mobappi.ui.theme.greyText
import com.alletia.mobappi.ui.theme.toolbarBackgroundColor
import com.alletia.mobappi.ui.theme.toolbarTextColor
import com.alletia.scomposecomponents.components.FillSpacer
import com.alletia.scomposecomponents.components.ResourceImage

/**
 * The caller owns the model and passes it in, and the screen only calls its methods from click
 * handlers.
 */
@Composable
fun CuponsWelcomeBusinessScreen(
    vModel: CuponsModel,
) {
    // Scaffold puts the TopAppBar above the content lambda.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(id = R.string.cupons_benefits_title),
                        fontSize = 20.sp,
                        modifier = Modifier
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { vModel.onBackpressed() }) {
                        Icon(Icons.Outlined.ArrowBack, null)
                    }
                },
                backgroundColor = toolbarBackgroundColor,
                contentColor = toolbarTextColor
            )
        }
    ) {
        // The column fills the whole content area and centers its children horizontally.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Argument-less FillSpacer calls appear as a pair here and again as a pair at the end,
            // so the top and bottom of the column use matching spacers.
            FillSpacer()
            FillSpacer()
            ResourceImage(
                R.drawable.cupons_comer_,
            )
            FillSpacer()
            // With fillMaxWidth plus TextAlign.Center, a heading that wraps onto several lines
            // stays centered within its 16 dp side padding.
            Text(
                text = stringResource(id = R.string.cupons_welcome_business_subtitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // Passing fixedSize sets an explicit 12 dp gap between subtitle and message, unlike
            // the argument-less spacers around it.
            FillSpacer(fixedSize = 12.dp)
            // The 48 dp side padding makes the message narrower than the 16 dp headings, for
            // example 96 dp less than full width against 32 dp.
            Text(
                text = stringResource(id = R.string.cupons_welcome_business_message),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 48.dp),
                color = greyText,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
            FillSpacer()
            // Both buttons use 32 dp side padding, so each is 64 dp narrower than the column.
            CuponsButton(
                text = stringResource(id = R.string.cupons_welcome_business_register),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                onClick = { vModel.openBusinessRegister() }
            )
            FillSpacer()
            Text(
                text = stringResource(id = R.string.cupons_welcome_business_login_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // The fixed gap before the login button is 16 dp, wider than the 12 dp gap used under
            // the first heading.
            FillSpacer(fixedSize = 16.dp)
            CuponsButton(
                text = stringResource(id = R.string.cupons_welcome_business_login),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                onClick = { vModel.openBusinessLogin() }
            )
            FillSpacer()
            FillSpacer()
        }
    }
}

@Preview
@Composable
fun CuponsWelcomeBusinessScreenPreview() {
    // The preview builds a CuponsModel with its no-argument constructor.
    CuponsWelcomeBusinessScreen(vModel = CuponsModel())
}

/*
 * Shows a full-screen barcode scanner under a top bar whose back button hands control to the
 * coupon model. The scanner view is supplied by the caller rather than created here.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView

import com.journeyapps.barcodescanner.CompoundBarcodeView
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.ui.theme.toolbarBackgroundColor
import com.alletia.mobappi.ui.theme.toolbarTextColor

@Composable
fun CuponsBusinessScanScreen(vModel: CuponsModel, view: CompoundBarcodeView?) {
    Scaffold(topBar = {
        TopAppBar(
            title = {
                Text(text = stringResource(R.string.settings_read_qr))
            },
            navigationIcon = {
                IconButton(onClick = { vModel.onBackpressed() }) {
                    // The null contentDescription means screen readers get no label for this back
                    // button.
                    Icon(
                        painter = painterResource(R.drawable.abc_ic_ab_back_material),
                        contentDescription = null
                    )
                }
            }, backgroundColor = toolbarBackgroundColor, contentColor = toolbarTextColor
        )
    }) {
        // With a null view the scaffold body stays empty and only the top bar is drawn.
        if (view != null) {
            // The factory returns the caller's existing scanner instance instead of constructing
            // one, and the view fills the whole body area.
            AndroidView(factory = { view }, modifier = Modifier.fillMaxSize())
        }
    }
}

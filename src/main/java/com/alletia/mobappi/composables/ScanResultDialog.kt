/*
 * Shows a scan outcome as a modal dialog: the Boolean picks success or error styling, and the
 * String is the message shown under the title. Passing null renders nothing, so the caller shows
 * and hides the dialog by setting or clearing the pair, and clears it from onDismissRequest.
 */
package com.alletia.mobappi.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.alletia.mobappi.R
import com.alletia.mobappi.ui.theme.MobappiTheme
import com.alletia.mobappi.ui.theme.errorColor
import com.alletia.mobappi.ui.theme.successColor
import com.alletia.scomposecomponents.components.FillSpacer
import com.alletia.scomposecomponents.components.ResourceImage

@Composable
fun ScanResultDialog(pair: Pair<Boolean, String>?, onDismissRequest: () -> Unit) {
    // A null pair emits no Dialog at all, which is what closes the dialog.
    pair?.let {
        Dialog(
            onDismissRequest = onDismissRequest,
        ) {
            // Modifier order matters: the first horizontal padding comes before background,
            // leaving a 16dp margin outside the rounded card, while the padding after
            // verticalScroll insets the content inside the scrolling area.
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(if (pair.first) successColor else errorColor,
                    RoundedCornerShape(16.dp))
                .verticalScroll(rememberScrollState())
                .padding(vertical = 48.dp, horizontal = 16.dp),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // Success selects the correct icon, success colour and ok title; false selects the
                // incorrect icon, error colour and error title.
                ResourceImage(if(pair.first) R.drawable.correct_icon_scan else R.drawable.incorrect_icon)
                FillSpacer(height = 24.dp)
                Text(text = stringResource(id = if(pair.first) R.string.cupons_scan_ok_title else R.string.cupons_scan_error_title), modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp), color = Color.White,
                    fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                // The message is shown as given, with no resource lookup.
                Text(text = pair.second, modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp), color = Color.White, fontSize = 12.sp, textAlign = TextAlign.Center)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SuccessScanResultDialogPreview() {
    MobappiTheme {
        // Renders the success variant with an empty message and a no-op dismiss handler.
        ScanResultDialog(pair = Pair(true, "")) {

        }
    }
}

@Preview(showBackground = true)
@Composable
fun ErrorScanResultDialogPreview() {
    MobappiTheme {
        // Same as the success preview but with false, to check the error icon, colour and title.
        ScanResultDialog(pair = Pair(false, "")) {

        }
    }
}

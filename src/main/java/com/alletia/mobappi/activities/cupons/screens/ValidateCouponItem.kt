/*
 * Builds the lazy-list row with the validate-coupon menu button, gated on camera permission: with
 * permission a tap asks the model to open the scanner, otherwise it launches the permission
 * request.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.composables.CuponsMenuButton

@ExperimentalPermissionsApi
@Composable
internal fun LazyItemScope.ValidateCouponItem(
    cameraPermissionState: PermissionState,
    vModel: CuponsModel,
) {
    // The lambda is rebuilt only when the permission state or model changes, and hasPermission is
    // read at tap time. After access is granted nothing here opens the scanner, so a second tap is
    // needed.
    CuponsMenuButton(
        label = stringResource(R.string.cupons_business_detail_validated_validate_coupon),
        drawableId = R.drawable.cupons_validar_bo,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 2.dp),
        onClick = remember(cameraPermissionState, vModel) {
            {
                // Scanning needs the camera, so ask for it first when missing
                if (cameraPermissionState.hasPermission) vModel.openScan()
                else cameraPermissionState.launchPermissionRequest()
            }
        }
    )
}

/*
 * Builds two Compose previews that render a sample coupon ticket inside MobappiTheme: one at the
 * default size and one in a 640 by 360 dp frame. Each preview parses hard-coded JSON into a
 * Campaign and a Coupon with Gson. It then calls the coupon's Draw with that campaign and a
 * full-size modifier padded by 16 dp horizontally and 12 dp vertically. Both previews build the
 * same data, so a change to the sample JSON has to be made in both to keep them matching.
 */
package com.alletia.mobappi.datamanager.model

import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.mobappi.ui.theme.MobappiTheme

@Preview(showBackground = true)
@Composable
fun CupoTicketPreview() {
    // Slashes are escaped as \/ inside the JSON text, and Gson reads them back as plain slashes.
    val campaignJson = "{\"id\":7,\"strName\":\"Campanya TEST\",\"strDescription\":\"<p>Descripci&oacute; campanya test<\\/p>\",\"strUrlImg\":\"https:\\/\\/media.example\\/uploads\\/Campaigns\\/xhdpi\\/banner-7_VJBMS4.png\",\"strDateBegin\":\"20210921090000\",\"strDateEnd\":\"20221028090000\"}"
    // The isEmpty check always passes for this literal. A Gson exception is logged and yields
    // null, and the trailing !! then throws, so campaign is never null past this point.
    val campaign = (if (!TextUtils.isEmpty(campaignJson)) {
        try {
            Gson().fromJson<Campaign>(campaignJson, object : TypeToken<Campaign>() {}.type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
    } else null)!!
    // The \$ escapes stop Kotlin from treating the dollar signs in the barcode value as string
    // templates.
    val couponJson = "{\"id\":72,\"strBarcode\":\"\$2y\$10\$uVnyRzTG407hNDiJ2wAgROWMaonhY9ZyjZOCUJ6OEV3Od2iaD5hZ6\",\"strName\":\"Test\",\"strDNI\":\"222222\",\"idCampaign\":10,\"strUrlImg\":\"https:\\/\\/media.example\\/uploads\\/Campaigns\\/hdpi\\/banner-7-vjbms4-10_Ci5jvH.png\",\"discAmount\":200,\"isValidated\":false,\"strDateExpiration\":\"20211217145731\",\"isInvoiced\":false}"
    // Unlike campaign, coupon stays nullable, so a failed parse leaves it null instead of
    // throwing.
    val coupon: Coupon? = if (!TextUtils.isEmpty(couponJson)) {
        try {
            Gson().fromJson<Coupon>(couponJson, object : TypeToken<Coupon>() {}.type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
    } else null
    MobappiTheme {
        Surface {
            // The safe call skips Draw when coupon is null, leaving the Surface empty, and the
            // trailing lambda passed to Draw does nothing.
            coupon?.Draw(campaign = campaign, modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 12.dp)) {}
        }
    }
}

/**
 * Shows the same sample data at a fixed 640 by 360 dp, so the ticket layout can be checked in
 * landscape.
 */
@Preview(
    showBackground = true,
    name = "Landscape",
    widthDp = 640, heightDp = 360)
@Composable
fun CupoTicketPreviewLandscape() {
    val campaignJson = "{\"id\":7,\"strName\":\"Campanya TEST\",\"strDescription\":\"<p>Descripci&oacute; campanya test<\\/p>\",\"strUrlImg\":\"https:\\/\\/media.example\\/uploads\\/Campaigns\\/xhdpi\\/banner-7_VJBMS4.png\",\"strDateBegin\":\"20210921090000\",\"strDateEnd\":\"20221028090000\"}"
    val campaign = (if (!TextUtils.isEmpty(campaignJson)) {
        try {
            Gson().fromJson<Campaign>(campaignJson, object : TypeToken<Campaign>() {}.type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
    } else null)!!
    val couponJson = "{\"id\":72,\"strBarcode\":\"\$2y\$10\$uVnyRzTG407hNDiJ2wAgROWMaonhY9ZyjZOCUJ6OEV3Od2iaD5hZ6\",\"strName\":\"Test\",\"strDNI\":\"222222\",\"idCampaign\":10,\"strUrlImg\":\"https:\\/\\/media.example\\/uploads\\/Campaigns\\/hdpi\\/banner-7-vjbms4-10_Ci5jvH.png\",\"discAmount\":200,\"isValidated\":false,\"strDateExpiration\":\"20211217145731\",\"isInvoiced\":false}"
    val coupon: Coupon? = if (!TextUtils.isEmpty(couponJson)) {
        try {
            Gson().fromJson<Coupon>(couponJson, object : TypeToken<Coupon>() {}.type)
        } catch (e: Exception) {
            Log.e("ObjectExtensions", "Error: ${e.localizedMessage}", e)
            null
        }
    } else null
    MobappiTheme {
        Surface {
            coupon?.Draw(campaign = campaign, modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 12.dp)) {}
        }
    }
}

/*
 * A coupon record that can also draw itself as a ticket-shaped Compose card showing its campaign,
 * QR code, expiry and DNI. Draw is the entry point. It keeps the QR bitmap in remembered state,
 * asks getQrBitmap to fill it, and passes it to CouponQrPart. Landscape puts CouponCampaignPart
 * and CouponQrPart side by side above CouponFooter. Portrait stacks them with a dotted divider,
 * and CouponQrPart then draws the footer itself. Each part calls isLandscape on its own to pick
 * its sizes.
 */
package com.alletia.mobappi.datamanager.model

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.alletia.mobappi.R
import com.alletia.mobappi.ui.theme.greyText
import com.alletia.scomposecomponents.components.DottedShape
import com.alletia.scomposecomponents.components.FillSpacer
import com.alletia.scomposecomponents.components.ResourceImage
import com.alletia.scomposecomponents.components.SUrlImage
import com.alletia.scomposecomponents.components.TicketShape
import com.alletia.scomposecomponents.components.isLandscape
import com.alletia.scomposecomponents.components.toAnnotatedString
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.toDate
import com.alletia.skotlinextensions.toString
import java.util.Date

/**
 * All ten properties are mutable constructor vars, so the generated equals, hashCode and copy
 * cover every one of them, including the validation and invoicing flags.
 */
data class Coupon(
    var id: Int,
    var idCampaign: Int,
    var strBarcode: String,
    var strName: String,
    var strDNI: String,
    var strUrlImg: String,
    var discAmount: Int,
    var isValidated: Boolean,
    var isInvoiced: Boolean,
    var strDateExpiration: String
) {
    /**
     * Recomputed on every read from a 14-digit year-month-day-hour-minute-second string. When
     * toDate yields null, it falls back to Date(), so an unparseable value shows the current
     * moment as the expiry.
     */
    val dateExpiration get() = strDateExpiration.toDate("yyyyMMddHHmmss") ?: Date()
    /**
     * Width and height both equal size, so the default gives an 800 by 800 pixel square. onLoaded
     * runs only after encoding succeeds. If the encoder throws, the exception is logged and the
     * callback is never called, so Draw keeps its bitmap null.
     */
    fun getQrBitmap(size: Int = 800, onLoaded: (Bitmap) -> Unit) =
        background {
            try {
                onLoaded(
                    BarcodeEncoder().encodeBitmap(strBarcode, BarcodeFormat.QR_CODE, size, size)
                )
            } catch (e: Exception) {
                // On failure, only the log records the error; the caller gets no signal.
                elog(e, this::class.java.simpleName ?: "Unknown")
            }
        }

    /**
     * The image URL, DNI, validation flag and expiry come from this coupon. The name, description
     * and end date come from the campaign argument. onQrClicked is forwarded to CouponQrPart,
     * which disables it once the coupon is validated.
     */
    @Composable
    fun Draw(
        campaign: Campaign,
        modifier: Modifier,
        onQrClicked: () -> Unit
    ) {
        val landscape = isLandscape()
        // The same shape instance is used for the shadow and the clip below, so the shadow follows
        // the card outline. Its second argument changes with orientation, so the outline differs
        // between the two layouts.
        val ticketShape = TicketShape(24.dp, if (landscape) 0.dp else 32.dp, cutoutPosition = 0.6f)
        var qr by remember(strBarcode) { mutableStateOf<Bitmap?>(null) }
        // Encoding starts from composition and is requested again on every recomposition until qr
        // is set; setting qr recomposes with a non-null value, which stops further requests. The
        // remembered bitmap is keyed on strBarcode, so a changed barcode encodes a new QR.
        if (qr == null) getQrBitmap { qr = it }
        // The modifier passed in sizes the outer box, and the card inside fills it with
        // fillMaxSize.
        Box(modifier) {
            // Landscape splits the width 3 to 4 between the campaign and QR parts, which is 3/7
            // and 4/7. Portrait splits the height 3 to 2, which is 60% and 40% of what remains
            // after the 2dp dotted spacer.
            if (landscape) {
                // The shadow is applied before clip so it is drawn outside the clipped outline;
                // the white background comes after clip so it fills only the ticket shape.
                Column(
                    Modifier
                        .shadow(4.dp, ticketShape)
                        .fillMaxSize()
                        .clip(ticketShape)
                        .background(Color.White)
                ) {
                    // Weight 1f gives this row all the height not taken by the footer, which is
                    // measured first.
                    Row(Modifier
                        .fillMaxWidth()
                        .weight(1f)) {
                        // Left - campaign image, name & description
                        CouponCampaignPart(campaign, Modifier
                            .fillMaxHeight()
                            .weight(3f))
                        // Right - Qr code & expiration date
                        CouponQrPart(qr, onQrClicked, Modifier
                            .fillMaxHeight()
                            .weight(4f))
                    }
                    // Footer
                    CouponFooter()
                }
            } else {
                // In portrait the footer is drawn by CouponQrPart, below the expiration text,
                // rather than here.
                Column(
                    Modifier
                        .shadow(4.dp, ticketShape)
                        .fillMaxSize()
                        .clip(ticketShape)
                        .background(Color.White)
                ) {
                    // Top
                    CouponCampaignPart(campaign, Modifier
                        .fillMaxWidth()
                        .weight(3f))
                    // Dotted line
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 0.dp)
                            .height(2.dp)
                            .background(
                                Color(0xFFE1E1E1),
                                DottedShape(14.dp, 0.65f)))
                    // Bottom - Qr code
                    CouponQrPart(qr, onQrClicked, Modifier
                        .fillMaxWidth()
                        .weight(2f))
                }
            }
        }
    }

    /**
     * Used by both layouts, with the parent's weight deciding its share. Paddings and font sizes
     * shrink in landscape, for example 14sp instead of 18sp for the name.
     */
    @Composable
    private fun CouponCampaignPart(campaign: Campaign, modifier: Modifier = Modifier) {
        // Each part reads the orientation itself instead of receiving it from Draw.
        val landscape = isLandscape()
        Column(modifier) {
            // Campaign img
            SUrlImage(
                strUrlImg,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = if (landscape) 32.dp else 6.dp,
                        top = if (landscape) 8.dp else 6.dp,
                        end = if (landscape) 32.dp else 6.dp,
                        bottom = if (landscape) 2.dp else 6.dp)
                    .aspectRatio(2.5f)
                    .clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.Crop
            )
            // Name
            Text(
                text = campaign.strName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                fontSize = if (landscape) 14.sp else 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center)
            // Description
            FillSpacer(8.dp)
            // Weight 1f gives the description only the space left between the name and the
            // end-date line, and the scroll lets long text scroll instead of pushing the end date
            // out of the card.
            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())) {
                // The campaign description is parsed as HTML in compact mode, then converted to an
                // annotated string so its styling can be shown by Compose Text.
                Text(
                    text = HtmlCompat.fromHtml(campaign.strDescription, HtmlCompat.FROM_HTML_MODE_COMPACT).toAnnotatedString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = greyText,
                    fontSize = if (landscape) 14.sp else 18.sp,
                    textAlign = TextAlign.Center
                )
            }
            // This is the campaign end date; the coupon's own expiration is shown in CouponQrPart.
            Text(
                text = stringResource(R.string.cupons_detail_valid_campaign_until, campaign.getDateEnd().toString("dd/MM/yyyy HH:mm'h'")),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = greyText,
                fontSize = if (landscape) 10.sp else 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * bitmap is null until encoding finishes, or for good if encoding failed. In that case
     * FillSpacer takes the image's place, so the expiry text and footer still render.
     */
    @Composable
    private fun CouponQrPart(bitmap: Bitmap?, onQrClicked: () -> Unit, modifier: Modifier = Modifier) {
        val landscape = isLandscape()
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            if (bitmap != null) {
                // The weight is applied before aspectRatio, so the box gets the height left over
                // and is made square from it.
                Box(Modifier
                    .weight(1f)
                    .aspectRatio(1f), contentAlignment = Alignment.Center) {
                    // A validated coupon is drawn at 25% opacity and its click is disabled, so
                    // onQrClicked can fire only while isValidated is false.
                    Image(
                        painter = BitmapPainter(bitmap.asImageBitmap()),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(if (isValidated) 0.25f else 1f)
                            .clickable(!isValidated, onClick = onQrClicked))
                    // This is drawn after the image in the same Box, so the stamp sits on top of
                    // the faded QR at full size.
                    if (isValidated) ResourceImage(R.drawable.segell_utilitzat, Modifier.fillMaxSize())
                }
            } else FillSpacer()
            // Expiration date
            Text(
                text = stringResource(R.string.cupons_detail_valid_coupon_until, dateExpiration.toString("dd/MM/yyyy HH:mm'h'")),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = greyText,
                fontSize = if (landscape) 10.sp else 12.sp,
                textAlign = TextAlign.Center
            )
            // Footer
            if (!landscape) CouponFooter()
        }
    }

    /**
     * Called by Draw in landscape and by CouponQrPart in portrait, so each layout shows it exactly
     * once.
     */
    @Composable
    private fun CouponFooter() {
        // In landscape the row padding, icon size and text size are smaller, for example 20dp
        // instead of 26dp for the icon and 16sp instead of 20sp for the text.
        val landscape = isLandscape()
        // Divider
        Divider(
            Modifier.fillMaxWidth(),
            color = Color(0xFFE1E1E1)
        )
        // DNI
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = if (landscape) 6.dp else 12.dp),
            verticalAlignment = Alignment.CenterVertically) {
            FillSpacer()
            ResourceImage(R.drawable.icon_dni, Modifier.size(if (landscape) 20.dp else 26.dp))
            Text(
                text = stringResource(R.string.cupons_detail_dni),
                modifier = Modifier.padding(horizontal = 10.dp),
                fontSize = if (landscape) 16.sp else 20.sp,
                fontWeight = FontWeight.Bold)
            // The stored DNI string is shown as it is, with no formatting or masking.
            Text(
                text = strDNI,
                color = greyText,
                fontSize = if (landscape) 16.sp else 20.sp)
            FillSpacer()
        }
    }
}

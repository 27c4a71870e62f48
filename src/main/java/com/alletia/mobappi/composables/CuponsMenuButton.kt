/*
 * Draws a full-width, rounded, tappable menu row with a leading icon, a bold white label and a
 * white trailing disclosure arrow, and previews it inside the app theme.
 */
package com.alletia.mobappi.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alletia.mobappi.R
import com.alletia.mobappi.ui.theme.MobappiTheme
import com.alletia.mobappi.ui.theme.toolbarBackgroundColor
import com.alletia.scomposecomponents.components.ResourceImage

/**
 * The caller's modifier goes on the outer Box, so the caller sets size and placement while the
 * inner Row fills that box's width.
 */
@Composable
fun CuponsMenuButton(
    label: String,
    @DrawableRes drawableId: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .background(toolbarBackgroundColor, shape = RoundedCornerShape(10.dp))
                .fillMaxWidth()
                .clickable {
                    onClick()
                }
                .padding(12.dp)
        ) {
            ResourceImage(drawableId)

            Text(
                text = label,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                color = Color.White,
                fontWeight = FontWeight.Bold
            )

            // A null content description marks the arrow as decorative, and the tint draws it
            // white whatever colours the drawable holds.
            Image(
                painter = painterResource(id = R.drawable.disclosure),
                colorFilter = ColorFilter.tint(Color.White),
                contentDescription = null
            )
        }
    }
}

@Preview
@Composable
fun CuponsMenuButtonPreview() {
    MobappiTheme {

        // The preview uses the disclosure drawable as its icon and a no-op click handler.
        CuponsMenuButton(
            label = "Menú club",
            modifier = Modifier,
            drawableId = R.drawable.disclosure
        ) { }
    }
}

/*
 * Provides two pill-shaped 42 dp action buttons with bold 16 sp text on the toolbar colour by
 * default, plus a preview. CuponsButton draws its own Box and label, while CuponsProgressButton
 * passes the same height, colours and font to SProgressButton so it can show a loading state.
 */
package com.alletia.mobappi.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alletia.mobappi.ui.theme.MobappiTheme
import com.alletia.mobappi.ui.theme.toolbarBackgroundColor
import com.alletia.scomposecomponents.components.SProgressButton

@Composable
fun CuponsButton(
    text: String,
    modifier: Modifier = Modifier,
    buttonColor: Color = toolbarBackgroundColor,
    textColor: Color = Color.White,
    onClick: () -> Unit,
) {
    // RoundedCornerShape(50) means 50 percent corners, so at 42 dp height each corner gets a 21 dp
    // radius and the ends are fully round; clipping before clickable keeps the press ripple inside
    // that shape.
    Box(
        modifier = modifier
            .height(42.dp)
            .background(buttonColor, shape = RoundedCornerShape(50))
            .clip(RoundedCornerShape(50))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The text spans the full width so TextAlign.Center also centres each line of a wrapped
        // label.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}
@Composable
fun CuponsProgressButton(
    text: String,
    modifier: Modifier = Modifier,
    buttonColor: Color = toolbarBackgroundColor,
    textColor: Color = Color.White,
    isLoading: Boolean = false,
    fillMaxWidth: Boolean = true,
    expandedRadius: Dp? = null,
    onClick: () -> Unit,
) {
    // isLoading and expandedRadius pass straight through; zero elevation keeps it flat like
    // CuponsButton, and onCancel does nothing.
    SProgressButton(
        text = text,
        isLoading = isLoading,
        modifier = modifier,
        onCancel = { },
        buttonColor = buttonColor,
        textColor = textColor,
        height = 42.dp,
        elevation = 0.dp,
        progressWidth = 2.dp,
        expandedRadius = expandedRadius,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        onAction = onClick
    )
}

@Preview
@Composable
fun CuponsButtonPreview() {
    MobappiTheme {
        CuponsButton(
            text = "Button",
            onClick = { }
        )
    }
}

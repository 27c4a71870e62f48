/*
 * Draws a labelled on/off switch in Jetpack Compose, with an animated thumb sliding over a track.
 * The public stateless SSwitch takes the checked flag and a change callback, and the MutableState
 * overload adapts a state holder onto it. SSwitch lays out a label and the switch element side by
 * side in a row, in the order labelOnLeft picks. The label shows labelOn or labelOff for the
 * current state, and the element animates colours and thumb offset toward that state. Both parts
 * report taps through callbacks rather than changing any state of their own, so the caller must
 * feed the new value back.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Stateless entry point: nothing changes on screen until the caller passes a new isChecked.
 * Off-state colours and labelOff default to their on-state values, so a single colour or label is
 * used for both states unless both are given.
 */
@Composable
fun SSwitch(
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    labelOn: String? = null,
    labelOff: String? = labelOn,
    switchWidth: Dp = 48.dp,
    switchHeight: Dp = 32.dp,
    trackHeight: Dp = 24.dp,
    trackShape: Shape = RoundedCornerShape(50),
    trackColorOn: Color = MaterialTheme.colors.primary.copy(alpha = 0.3f),
    trackColorOff: Color = trackColorOn,
    trackPadding: Dp = 0.dp,
    thumbHeight: Dp = 20.dp,
    thumbWidth: Dp = thumbHeight,
    thumbShape: Shape = CircleShape,
    thumbColorOn: Color = MaterialTheme.colors.primary,
    thumbColorOff: Color = thumbColorOn,
    thumbPadding: Dp = 2.dp,
    labelOnLeft: Boolean = true,
    labelTextColor: Color = MaterialTheme.colors.onBackground,
    labelFontSize: TextUnit = 14.sp,
    labelFontWeight: FontWeight = FontWeight.Normal,
    labelClickable: Boolean = true,
    onLabelClick: (() -> Unit)? = null,
    labelPadding: Dp = 6.dp,
    isEnabled: Boolean = true,
) {
    // Label clicks go to onLabelClick when given, otherwise they toggle the switch
    val onClick: () -> Unit = {
        onLabelClick?.invoke() ?: onCheckedChange(!isChecked)
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both branches make the same three calls; only their order differs, so a new parameter
        // must be passed in both places.
        if (labelOnLeft) {
            SSwitchLabel(
                isChecked,
                labelOn,
                labelOff,
                labelTextColor,
                labelFontSize,
                labelFontWeight,
                labelClickable,
                onClick,
                isEnabled
            )
            FillSpacer(labelPadding)
            SSwitchElement(
                isChecked,
                onCheckedChange,
                switchWidth,
                switchHeight,
                trackHeight,
                trackShape,
                trackColorOn,
                trackColorOff,
                trackPadding,
                thumbHeight,
                thumbWidth,
                thumbShape,
                thumbColorOn,
                thumbColorOff,
                thumbPadding,
                isEnabled
            )
        } else {
            SSwitchElement(
                isChecked,
                onCheckedChange,
                switchWidth,
                switchHeight,
                trackHeight,
                trackShape,
                trackColorOn,
                trackColorOff,
                trackPadding,
                thumbHeight,
                thumbWidth,
                thumbShape,
                thumbColorOn,
                thumbColorOff,
                thumbPadding,
                isEnabled
            )
            FillSpacer(labelPadding)
            SSwitchLabel(
                isChecked,
                labelOn,
                labelOff,
                labelTextColor,
                labelFontSize,
                labelFontWeight,
                labelClickable,
                onClick,
                isEnabled
            )
        }
    }
}

/**
 * Convenience overload that reads and writes a MutableState. Reading checked.value here makes this
 * call recompose whenever the state changes, and each tap writes the negated value straight back.
 * Unlike the other overload, isEnabled has no default, and switchWidth defaults to 52dp rather
 * than 48dp.
 */
@Composable
fun SSwitch(
    modifier: Modifier = Modifier,
    checked: MutableState<Boolean>,
    labelOn: String? = null,
    labelOff: String? = labelOn,
    switchWidth: Dp = 52.dp,
    switchHeight: Dp = 32.dp,
    trackHeight: Dp = 24.dp,
    trackShape: Shape = RoundedCornerShape(50),
    trackColorOn: Color = MaterialTheme.colors.primary.copy(alpha = 0.3f),
    trackColorOff: Color = trackColorOn,
    trackPadding: Dp = 0.dp,
    thumbShape: Shape = CircleShape,
    thumbColorOn: Color = MaterialTheme.colors.primary,
    thumbColorOff: Color = thumbColorOn,
    thumbHeight: Dp = 20.dp,
    thumbWidth: Dp = thumbHeight,
    labelOnLeft: Boolean = true,
    labelTextColor: Color = MaterialTheme.colors.onBackground,
    labelFontSize: TextUnit = 14.sp,
    labelFontWeight: FontWeight = FontWeight.Normal,
    thumbPadding: Dp = 2.dp,
    labelClickable: Boolean = true,
    onLabelClick: (() -> Unit)? = null,
    labelPadding: Dp = 6.dp,
    isEnabled: Boolean,
) {
    SSwitch(
        modifier = modifier,
        isChecked = checked.value,
        onCheckedChange = { checked.value = it },
        labelOn = labelOn,
        labelOff = labelOff,
        switchWidth = switchWidth,
        switchHeight = switchHeight,
        trackHeight = trackHeight,
        trackShape = trackShape,
        trackColorOn = trackColorOn,
        trackColorOff = trackColorOff,
        trackPadding = trackPadding,
        thumbHeight = thumbHeight,
        thumbWidth = thumbWidth,
        thumbShape = thumbShape,
        thumbColorOn = thumbColorOn,
        thumbColorOff = thumbColorOff,
        thumbPadding = thumbPadding,
        labelOnLeft = labelOnLeft,
        labelTextColor = labelTextColor,
        labelFontSize = labelFontSize,
        labelFontWeight = labelFontWeight,
        labelClickable = labelClickable,
        onLabelClick = onLabelClick,
        labelPadding = labelPadding,
        isEnabled = isEnabled
    )
}

/**
 * Renders nothing when both labels are null, but the caller still places its spacer either way.
 */
@Composable
private fun SSwitchLabel(
    isChecked: Boolean,
    labelOn: String? = null,
    labelOff: String? = labelOn,
    labelTextColor: Color = MaterialTheme.colors.onBackground,
    labelFontSize: TextUnit = 16.sp,
    labelFontWeight: FontWeight = FontWeight.Normal,
    labelClickable: Boolean = true,
    onLabelClick: () -> Unit,
    isEnabled: Boolean
) {
    if (labelOn != null || labelOff != null) {
        // Because labelOff defaults to labelOn, a single label stays visible in both states. If
        // labelOn is given and labelOff is passed explicitly as null, the off state renders an
        // empty Text.
        val text = if (isChecked) labelOn ?: "" else labelOff ?: ""
        // A disabled switch also disables label clicks, even when labelClickable is true.
        val clickable = labelClickable && isEnabled
        Text(
            text = text,
            modifier = Modifier.clickable(enabled = clickable) { onLabelClick() },
            color = labelTextColor,
            fontSize = labelFontSize,
            fontWeight = labelFontWeight
        )
    }
}

@Composable
private fun SSwitchElement(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    switchWidth: Dp = 48.dp,
    switchHeight: Dp = 32.dp,
    trackHeight: Dp = 24.dp,
    trackShape: Shape = RoundedCornerShape(50),
    trackColorOn: Color = MaterialTheme.colors.primary.copy(alpha = 0.5f),
    trackColorOff: Color = trackColorOn,
    trackPadding: Dp,
    thumbHeight: Dp = 32.dp,
    thumbWidth: Dp = thumbHeight,
    thumbShape: Shape = CircleShape,
    thumbColorOn: Color = MaterialTheme.colors.primary,
    thumbColorOff: Color = thumbColorOn,
    thumbPadding: Dp,
    isEnabled: Boolean
) {
    // Horizontal distance from the centre to either end of the thumb's travel
    val center = (switchWidth - thumbWidth) / 2
    // Colours animate with the default spec, while the offset below uses a fixed 400ms tween, so
    // the two may finish at different times.
    val trackColor by animateColorAsState(targetValue = if (isChecked) trackColorOn else trackColorOff)
    val thumbColor by animateColorAsState(targetValue = if (isChecked) thumbColorOn else thumbColorOff)
    // Offsets are measured from the centre, because the Box centres its content. For example, with
    // switchWidth 48, thumbWidth 20 and thumbPadding 2, centre is 14, so the target is +12dp when
    // checked and -12dp when not. The thumb's right edge then sits at 24 + 12 + 10 = 46, leaving a
    // 2dp gap inside the 48dp box.
    val thumbOffset by animateDpAsState(
        targetValue = if (isChecked) center - thumbPadding else (center - thumbPadding) * -1,
        animationSpec = tween(durationMillis = 400, easing = FastOutSlowInEasing)
    )
    // The whole switchWidth by switchHeight box is the touch target, not just the track or thumb.
    // isEnabled only gates clicks here; the colours do not change when the switch is disabled.
    val modifier = Modifier
        .width(switchWidth)
        .height(switchHeight)
        .clickable(enabled = isEnabled) { onCheckedChange(!isChecked) }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Padding comes before background, so trackPadding shortens the painted track at both ends
        // while the Spacer still spans the full box width.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(trackHeight)
                .padding(horizontal = trackPadding)
                .background(color = trackColor, shape = trackShape)
        )
        // Declared after the track, so the thumb is drawn on top of it. Offset shifts only where
        // the thumb is drawn, not its measured position, so the Box size stays fixed while the
        // thumb moves.
        Spacer(
            modifier = Modifier
                .width(thumbWidth)
                .height(thumbHeight)
                .offset(x = thumbOffset)
                .background(color = thumbColor, shape = thumbShape)
        )
    }
}

/**
 * Preview of two right-aligned switches, both unchecked with a no-op callback, so tapping them in
 * the preview changes nothing.
 */
@Preview
@Composable
fun SSwitchPreview() {
    Column(modifier = Modifier.fillMaxSize()) {
        // Only labelOn is given, so labelOff takes the same text and that text is shown while
        // unchecked.
        SSwitch(
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 16.dp, bottom = 16.dp),
            isChecked = false,
            onCheckedChange = {},
            labelOn = "No marcat",
        )
        SSwitch(
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 16.dp, bottom = 48.dp),
            isChecked = false,
            onCheckedChange = {},
            labelOn = "Sí marcat",
        )
    }

}

package com.alletia.scomposecomponents.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A customizable progress button built with Jetpack Compose.
 *
 * This button changes appearance and layout when in a loading state,
 * showing a [CircularProgressIndicator] or custom progress view.
 *
 * @param text The button label displayed when not loading.
 * @param isLoading Whether the progress indicator is shown.
 * @param modifier Modifier for outer layout.
 * @param textModifier Modifier for the text inside the button.
 * @param onCancel Optional action triggered when the button is clicked while loading.
 * @param buttonColor Background color of the button in enabled state.
 * @param buttonBrush Optional brush used instead of solid color (overrides [buttonColor]).
 * @param disabledButtonColor Background color when the button is disabled.
 * @param disabledButtonBrush Optional brush for disabled button (overrides [disabledButtonColor]).
 * @param textColor Color of the text.
 * @param height Height of the button.
 * @param elevation Shadow elevation.
 * @param progressColor Color of the progress indicator.
 * @param progressWidth Stroke width of the progress indicator.
 * @param customProgress Composable shown while loading; when it returns null the default
 * [CircularProgressIndicator] is shown instead.
 * @param expandedRadius If set, uses [RoundedCornerShape] with this radius.
 * @param expandedRadiusPercent Corner radius as a percent (used if [expandedRadius] is null). Defaults to 50%.
 * @param fontSize Text size.
 * @param fontWeight Text weight.
 * @param animationDuration Time in ms for animation between states.
 * @param enabled Whether the button is enabled.
 * @param conditionsToActionMet Lambda that determines if the button is allowed to trigger the action.
 * @param onConditionsToActionMetFailed Triggered when [conditionsToActionMet] returns false.
 * @param onAction Main action triggered on click.
 * @param customContent Optional custom composable to render instead of a [Text]. If provided, it overrides
 * the [text] content and takes full control of the button's inner UI.
 */
@Composable
fun SProgressButton(
    text: String,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    onCancel: () -> Unit = {},
    buttonColor: Color = MaterialTheme.colors.primary,
    buttonBrush: Brush? = null,
    disabledButtonColor: Color = buttonColor,
    disabledButtonBrush: Brush? = null,
    textColor: Color = Color.White,
    height: Dp = 48.dp,
    elevation: Dp = 4.dp,
    progressColor: Color = Color.White,
    progressWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
    customProgress: @Composable () -> Unit? = { null },
    expandedRadius: Dp? = null,
    expandedRadiusPercent: Int = 50,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight? = null,
    animationDuration: Int = 350,
    enabled: Boolean = true,
    conditionsToActionMet: () -> Boolean = { true },
    onConditionsToActionMetFailed: () -> Unit = {},
    customContent: @Composable (BoxScope.(
        text: String,
        textModifier: Modifier,
        textColor: Color,
        fontSize: TextUnit,
        fontWeight: FontWeight?,
        textAlign: TextAlign
    ) -> Unit)? = null,
    onAction: () -> Unit,
) {
    // While loading, the radius is half the height, so the ends are fully round. For example, a
    // height of 48.dp gives 24.dp. This value is read only when expandedRadius is set.
    val animatedRadius by animateDpAsState(
        if (isLoading) height / 2 else expandedRadius ?: 8.dp,
        animationSpec = tween(animationDuration),
    )
    // 50 percent gives fully rounded ends while loading. The preview's 33 animates to 50 and back.
    val animatedPercent by animateIntAsState(
        if (isLoading) 50 else expandedRadiusPercent,
        animationSpec = tween(animationDuration),
    )
    // expandedRadius alone picks which kind of shape is used. Only the radius or the percent
    // animates, never a switch between the two.
    val shape = if (expandedRadius != null) {
        RoundedCornerShape(animatedRadius)
    } else {
        RoundedCornerShape(percent = animatedPercent)
    }
    // Both entries are the same color, so the gradient paints a flat fill. This lets the
    // background always take a Brush, whether a color or a brush was passed.
    val buttonBrush = buttonBrush ?: Brush.horizontalGradient(listOf(buttonColor, buttonColor))
    val disabledButtonBrush = disabledButtonBrush ?: Brush.horizontalGradient(
        listOf(
            disabledButtonColor,
            disabledButtonColor,
        )
    )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Modifier order matters here. The shadow comes before the background so both use the same
        // shape. The clip comes before clickable so the click ripple stays inside the shape. The
        // padding comes after clickable so the 4.dp inset still accepts clicks.
        Box(
            modifier = Modifier
                .height(height)
                .shadow(elevation, shape)
                .background(if (enabled) buttonBrush else disabledButtonBrush, shape)
                .clip(shape)
                .clickable(enabled = enabled) {
                    // Loading is checked first, so a click during loading only calls onCancel and
                    // never evaluates conditionsToActionMet. When enabled is false, clickable
                    // ignores every click, including cancel.
                    when {
                        isLoading -> onCancel()
                        conditionsToActionMet().not() -> onConditionsToActionMetFailed()
                        else -> onAction()
                    }
                }
                .padding(4.dp),
            contentAlignment = Alignment.Center
        ) {

            // The loading content is a square sized to the inner height, while the idle content
            // fills the width. Switching state therefore shrinks the button towards a circle and
            // expands it back.
            AnimatedContent(
                targetState = isLoading,
                transitionSpec = { simpleCrossFadeTransition(duration = animationDuration) },
                contentAlignment = Alignment.Center
            ) { loading ->
                if (loading) {
                    // The default customProgress returns null, so the standard indicator is shown.
                    // A lambda that emits content returns Unit instead of null, which skips the
                    // indicator. With the default 48.dp height and 4.dp padding, the indicator is
                    // 40.dp square.
                    customProgress() ?: CircularProgressIndicator(
                        modifier = Modifier
                            .fillMaxHeight()
                            .aspectRatio(1f),
                        color = progressColor,
                        strokeWidth = progressWidth
                    )
                } else {
                    // Filling the width centers the label across the whole button and lets the
                    // button stretch to the width set on the outer modifier.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // customContent runs with this BoxScope as its receiver. When it is set,
                        // its call returns non-null and the default Text is skipped.
                        customContent?.invoke(
                            this,
                            text,
                            textModifier,
                            textColor,
                            fontSize,
                            fontWeight,
                            TextAlign.Center
                        )
                            ?: Text(
                                text = text,
                                modifier = textModifier,
                                color = textColor,
                                fontSize = fontSize,
                                fontWeight = fontWeight,
                                textAlign = TextAlign.Center
                            )
                    }
                }
            }
        }
    }
}

/**
 * The three variants show a fixed 80.dp width, full width, and a gradient brush with side padding.
 * The trailing empty lambda is onAction.
 */
@Preview
@Composable
fun SProgressButtonPreview() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SProgressButton(
            text = "Login",
            isLoading = false,
            modifier = Modifier
                .width(80.dp),
            expandedRadiusPercent = 33,
            fontWeight = FontWeight.Bold,
        ) {
        }
        Spacer(modifier = Modifier.height(10.dp))
        SProgressButton(
            text = "Login",
            isLoading = false,
            modifier = Modifier
                .fillMaxWidth(),
            expandedRadiusPercent = 33,
            fontWeight = FontWeight.Bold,
        ) {
        }
        Spacer(modifier = Modifier.height(10.dp))
        SProgressButton(
            text = "Login",
            isLoading = false,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            buttonBrush = Brush.horizontalGradient(
                listOf(
                    Color.Blue,
                    Color.Red
                )
            ),
            expandedRadiusPercent = 33,
            fontWeight = FontWeight.Bold,
        ) {
        }
    }
}

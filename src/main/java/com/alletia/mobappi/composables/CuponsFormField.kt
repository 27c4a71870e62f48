/*
 * Renders a white, underline-free Material text field whose text is owned by the caller, with
 * optional password masking and a fading trailing clear icon. Every edit, including clearing,
 * flows out through onValueChange, and the field shows whatever value the caller passes back in.
 */
package com.alletia.mobappi.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

import com.alletia.mobappi.R
import com.alletia.mobappi.ui.theme.greyText
import com.alletia.scomposecomponents.components.ResourceImage

@Composable
fun CuponsFormField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    isPassword: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActionScope.() -> Unit = {}
) {
    // Both indicator colors match the white background, so the underline never shows, focused or
    // not; only the label color changes between the theme's secondary color and greyText.
    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = Color.White,
        cursorColor = MaterialTheme.colors.secondary,
        focusedIndicatorColor = Color.White,
        unfocusedIndicatorColor = Color.White,
        focusedLabelColor = MaterialTheme.colors.secondary,
        unfocusedLabelColor = greyText
    )
    // The placeholder text goes in the label slot, so it floats above the text once the field is
    // focused or filled. The single keyboardActions lambda becomes KeyboardActions' onAny handler,
    // so it runs for every IME action.
    TextField(
        modifier = modifier,
        value = value,
        enabled = enabled,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(keyboardActions),
        singleLine = singleLine,
        label = { Text(placeholder) },
        colors = colors,
        onValueChange = onValueChange,
        trailingIcon = {
            // Clear button, shown only while the field is enabled and has text
            AnimatedVisibility(
                visible = enabled && value.isNotEmpty(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Tapping sends an empty string through onValueChange, so nothing clears until the
                // caller stores it. Once value becomes empty, the icon fades out.
                ResourceImage(
                    R.drawable.clear,
                    modifier = Modifier.clickable { onValueChange("") }
                )
            }
        }
    )
}

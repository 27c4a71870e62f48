package com.alletia.scomposecomponents.components

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.Log
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em
import androidx.core.content.ContextCompat

/**
 * A colour resource as a Compose Color.
 */
fun getComposeColor(context: Context, @ColorRes id: Int): Color = Color(ContextCompat.getColor(context, id))

/**
 * True while the current configuration is landscape; recomposes on rotation.
 */
@Composable
fun isLandscape(): Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * For pager pages: progress is the page's distance from the current page (0 = current, 1 = one page
 * away). The page scales from 1 down to scaleFactor and its alpha from 1 down to alphaFactor as
 * progress goes from 0 to 1.
 */
fun Modifier.pagerScaleAlphaAnimation(progress: Float, scaleFactor: Float, alphaFactor: Float): Modifier =
    graphicsLayer {
        val fraction = progress.coerceIn(0f, 1f)
        val scale = 1f - (1f - scaleFactor) * fraction
        scaleX = scale
        scaleY = scale
        alpha = 1f - (1f - alphaFactor) * fraction
    }

/**
 * Converts the spans of an Android Spanned (as HtmlCompat.fromHtml gives) to an AnnotatedString:
 * bold, italic, underline, strike-through, colour and relative size; links keep their URL as a
 * "URL" annotation and are underlined.
 */
fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    val spanned = this@toAnnotatedString
    append(spanned.toString())
    spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)
        when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                Typeface.BOLD_ITALIC -> addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
            }
            is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
            is StrikethroughSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
            is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
            is RelativeSizeSpan -> addStyle(SpanStyle(fontSize = span.sizeChange.em), start, end)
            is URLSpan -> {
                addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                addStringAnnotation("URL", span.url, start, end)
            }
        }
    }
}

/**
 * Writes the string to the debug log.
 */
fun String.log() {
    Log.d("SComposeComponents", this)
}

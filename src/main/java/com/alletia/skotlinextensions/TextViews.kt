/*
 * Extensions for reading, writing and watching TextView and EditText text, and for rendering HTML
 * with tappable links; the OrGone helpers pair the text with visibleIf.
 */
package com.alletia.skotlinextensions

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * This is the property form of getString/setString; the JvmName annotations keep its compiled
 * accessors from clashing with those two functions.
 */
@get:JvmName("stringValue")
@set:JvmName("setStringValue")
var TextView.string: String
    get() = text.toString()
    set(value) {
        text = value
    }

fun TextView.getString(): String = text.toString()

fun TextView.setString(s: String) {
    text = s
}

val TextView.trimmedString: String
    get() = text.toString().trim()

/**
 * Text made only of spaces counts as empty, because the check runs on the trimmed text.
 */
fun EditText.isNotEmpty(): Boolean = trimmedString.isNotEmpty()

fun EditText.onTextChanged(block: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence is passed on as an empty string, so block always gets non-null text.
        block(s?.toString() ?: "")
    }

    override fun afterTextChanged(s: Editable?) {}
})

/**
 * [block] handles the keyboard's action key and returns whether it consumed it.
 */
fun EditText.setOnEditorAction(block: () -> Boolean) = setOnEditorActionListener { _, _, _ -> block() }

/**
 * Paints the cursor with [color] (from Android 10; older versions keep the theme's cursor).
 */
fun EditText.setCursorColor(color: Int) {
    // The textCursorDrawable setter exists only from API 29, so older versions skip it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        textCursorDrawable = GradientDrawable().apply {
            setColor(color)
            // The cursor is 2 dp wide and as tall as the text size in pixels.
            setSize(context.dpToPx(2), textSize.toInt())
        }
    }
}

fun TextView.setTextHtml(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    // Without this movement method, the URLSpans that fromHtml creates would not respond to taps.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setHtmlTextOrGone(html: String?) = visibleIf(!html.isNullOrEmpty()) { setTextHtml(html!!) }

fun TextView.setTextOrGone(text: String?) = visibleIf(!text.isNullOrEmpty()) { this.text = text }

/**
 * The base URL and history URL are null, and the string is loaded as UTF-8 HTML.
 */
fun WebView.loadData(html: String) = loadDataWithBaseURL(null, html, "text/html", "utf-8", null)

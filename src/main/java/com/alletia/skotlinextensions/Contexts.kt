package com.alletia.skotlinextensions

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import java.io.File
import kotlin.math.roundToInt

/**
 * Shows this text in a dialog with an OK button that runs [onOk]. A [theme] of 0 uses the
 * context's dialog theme.
 */
fun String?.alertDialog(
    context: Context,
    title: String? = null,
    theme: Int = 0,
    cancelable: Boolean = true,
    onOk: () -> Unit = {}
): AlertDialog = AlertDialog.Builder(context, theme)
    .setTitle(title)
    .setMessage(this)
    .setCancelable(cancelable)
    .positive(android.R.string.ok, onOk)
    .show()

fun AlertDialog.Builder.positive(@StringRes id: Int, block: () -> Unit = {}): AlertDialog.Builder =
    setPositiveButton(id) { _, _ -> block() }

fun AlertDialog.Builder.negative(@StringRes id: Int, block: () -> Unit = {}): AlertDialog.Builder =
    setNegativeButton(id) { _, _ -> block() }

fun AlertDialog.Builder.neutral(@StringRes id: Int, block: () -> Unit = {}): AlertDialog.Builder =
    setNeutralButton(id) { _, _ -> block() }

fun Context.toast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

/**
 * The colour that the theme gives to [attr].
 */
fun Context.getThemeAttrColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) color(value.resourceId) else value.data
}

/**
 * Id of the resource called [name] of type [defType] ("style", "raw"...); null when there is none.
 */
fun Context.getResourceIdFromName(name: String, defType: String): Int? =
    resources.getIdentifier(name, defType, packageName).takeIf { it != 0 }

/**
 * Text of the raw resource called [name].
 */
fun Context.getTextFromRaw(name: String): String =
    resources.openRawResource(getResourceIdFromName(name, "raw") ?: 0).bufferedReader().use { it.readText() }

/**
 * Offers [file] to other apps through the app's FileProvider ("<package>.fileprovider").
 */
fun Context.shareFile(file: File, mime: String, @StringRes chooserTitle: Int) {
    val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    val intent = Intent(Intent.ACTION_SEND)
        .setType(mime)
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(intent, getString(chooserTitle)))
}

/**
 * Opens the calendar app on a new event filled with these values.
 */
fun Context.addEventToCalendar(beginMillis: Long, title: String, description: String, location: String?) {
    startActivity(
        Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginMillis)
            .putExtra(CalendarContract.Events.TITLE, title)
            .putExtra(CalendarContract.Events.DESCRIPTION, description)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
    )
}

fun Fragment.setStatusbarColor(color: Int) {
    activity?.window?.statusBarColor = color
}

val ViewBinding.mContext: Context
    get() = root.context

fun ViewBinding.getContext(): Context = root.context

/**
 * Starts the activity in a new task that replaces the current one, so Back does not return.
 */
fun Intent.clearTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

fun Intent.putJson(key: String, value: Any?): Intent = putExtra(key, Gson().toJson(value))

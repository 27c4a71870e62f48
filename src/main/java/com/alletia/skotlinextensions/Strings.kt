package com.alletia.skotlinextensions

import android.util.Base64
import com.google.gson.GsonBuilder
import java.util.Locale

/**
 * Upper-cases the first letter; with [lowercaseRest] the other letters are lower-cased first.
 */
fun String.capitalizeFirst(lowercaseRest: Boolean = false): String =
    (if (lowercaseRest) lowercase(Locale.getDefault()) else this)
        .replaceFirstChar { it.titlecase(Locale.getDefault()) }

/**
 * Upper-cases the first letter of every word separated by spaces.
 */
fun String.capitalizeWords(): String =
    split(" ").joinToString(" ") { it.replaceFirstChar { c -> c.titlecase(Locale.getDefault()) } }

fun String.containsAny(vararg s: String): Boolean = s.any { contains(it) }

/**
 * True when the whole string matches [regex].
 */
fun String.matchesOr(regex: String): Boolean = matches(Regex(regex))

fun String?.getOrPlaceholder(placeholder: String): String = if (isNullOrEmpty()) placeholder else this

fun String.decodeBase64ToByteArray(): ByteArray = Base64.decode(this, Base64.DEFAULT)

/**
 * Parses the date with [from] and writes it with [to]; gives [default] when it does not parse.
 */
fun String?.changeDateFormat(from: String, to: String, default: String = ""): String =
    toDate(from)?.toString(to) ?: default

/**
 * Pretty-printed Gson JSON of any object, or null when Gson cannot write it.
 */
val Any?.prettyJson: String?
    get() = try {
        GsonBuilder().setPrettyPrinting().create().toJson(this)
    } catch (e: Exception) {
        e.elog("prettyJson")
        null
    }

/**
 * Milliseconds as "mm:ss".
 */
fun Int.fromMillisecondstoMinutesSeconds(): String =
    String.format(Locale.ROOT, "%02d:%02d", this / 60000, this / 1000 % 60)

/**
 * Null when the value equals [value]; the value otherwise.
 */
fun <T> T?.nullIf(value: T): T? = if (this == value) null else this

/**
 * Null when [predicate] holds for the value; the value otherwise.
 */
fun <T> T?.nullIf(predicate: (T) -> Boolean): T? = if (this != null && predicate(this)) null else this

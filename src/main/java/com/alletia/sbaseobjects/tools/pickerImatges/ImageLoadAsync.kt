/*
 * Maps image path strings to files in an "imageTools" folder under the app cache, naming each file
 * by the MD5 hex of the path, and clears that folder except for chosen absolute paths.
 */
package com.alletia.sbaseobjects.tools.pickerImatges

import android.content.Context
import android.util.Log
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

private fun String.md5(): String? = try {
    val digest = MessageDigest.getInstance("MD5")
    val bytes = this.toByteArray()
    digest.update(bytes, 0, bytes.size)
    // Signum 1 keeps the digest positive, and the zero-padded format always yields 32 hex digits,
    // even when the leading digest bytes are zero.
    String.format("%1\$032x", BigInteger(1, digest.digest()))
} catch (e: NoSuchAlgorithmException) {
    e.printStackTrace()
    null
}

fun clearImageToolsCache(context: Context, exceptions: List<String>? = null) {
    File(context.cacheDir, "imageTools").apply {
        listFiles()?.forEach { file ->
            if (exceptions?.contains(file.absolutePath) == true) {
                Log.d("ImageLoadAsync", "Cached file not deleted: $file")
            } else {
                Log.d("ImageLoadAsync", "Deleting cached file: $file")
                file.delete()
            }
        }
    }
}

fun String.imageToolsCacheFile(context: Context): File? {
    val cacheDir = File(context.cacheDir, "imageTools")
    // Paths already inside the cache directory are used as they are
    if (!this.contains(cacheDir.absolutePath)) {
        // No MD5 support means no cache file, so the caller gets null.
        val name = this.md5() ?: return null

        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }

        return File(cacheDir, name)
    } else {
        return File(this)
    }
}

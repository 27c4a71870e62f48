package com.alletia.sbaseobjects.tools

import android.content.Context
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.main
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ImageTools {

    interface ZipListener {
        fun onZipComplete(zipFile: String?)
        fun onZipError(error: Exception?)
        fun onZipEmpty()
    }

    /**
     * Zips the existing [files] off the main thread into the file [name] of the "imageTools" cache
     * folder, replacing any earlier one, and tells [listener] on the main thread: the zip's path,
     * the error, or that there was no file to zip.
     */
    fun zipFiles(context: Context, name: String, files: ArrayList<File>, listener: ZipListener) = background {
        val existing = files.filter { it.isFile }
        if (existing.isEmpty()) {
            main { listener.onZipEmpty() }
            return@background
        }
        try {
            val zip = File(File(context.cacheDir, "imageTools").apply { mkdirs() }, name)
            ZipOutputStream(zip.outputStream().buffered()).use { out ->
                // Entries are numbered, so two images with the same name do not collide.
                existing.forEachIndexed { index, file ->
                    out.putNextEntry(ZipEntry("${index + 1}_${file.name}"))
                    file.inputStream().use { it.copyTo(out) }
                    out.closeEntry()
                }
            }
            main { listener.onZipComplete(zip.absolutePath) }
        } catch (e: Exception) {
            main { listener.onZipError(e) }
        }
    }
}

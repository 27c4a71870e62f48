// Stand-in for com.aminography.choosephotohelper.ChoosePhotoHelper (choosephotohelper, not served by
// any registry here). showChooser() offers "take a photo" (camera preview picture) and "choose from
// gallery" (and "remove" when asked); the photo is saved as a JPEG file in the app's cache and
// handed to the callback as a file: Uri (asUri). Cancelling hands back nothing.
package com.aminography.choosephotohelper

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.aminography.choosephotohelper.callback.ChoosePhotoCallback
import java.io.File

class ChoosePhotoHelper private constructor(
    private val fragment: Fragment,
    private val withCamera: Boolean,
    private val withRemove: Boolean,
    private val deliver: (File?) -> Unit
) {
    private var cameraLauncher: ActivityResultLauncher<Void?>? = null
    private var galleryLauncher: ActivityResultLauncher<String>? = null

    /** Registers the camera and gallery results; call it before the fragment is created (e.g. in onAttach). */
    fun generateContracts() {
        cameraLauncher = fragment.registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            bitmap?.let { deliver(save(it)) }
        }
        galleryLauncher = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { deliver(copy(it)) }
        }
    }

    fun showChooser() {
        val options = mutableListOf<Pair<String, () -> Unit>>()
        if (withCamera) options += "Take a photo" to { cameraLauncher?.launch(null) ?: Unit }
        options += "Choose from gallery" to { galleryLauncher?.launch("image/*") ?: Unit }
        if (withRemove) options += "Remove photo" to { deliver(null) }
        AlertDialog.Builder(fragment.requireContext())
            .setItems(options.map { it.first }.toTypedArray()) { _, which -> options[which].second() }
            .show()
    }

    private fun newFile() = File(fragment.requireContext().cacheDir, "choosephoto_${System.currentTimeMillis()}.jpg")

    private fun save(bitmap: Bitmap): File = newFile().also { file ->
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    private fun copy(uri: Uri): File? = fragment.requireContext().contentResolver.openInputStream(uri)?.use { input ->
        newFile().also { file -> file.outputStream().use { input.copyTo(it) } }
    }

    class Builder internal constructor(private val fragment: Fragment) {
        fun asUri() = TypedBuilder(fragment) { Uri.fromFile(it) }
    }

    class TypedBuilder<T> internal constructor(private val fragment: Fragment, private val convert: (File) -> T) {
        fun build(withCamera: Boolean, withRemove: Boolean, callback: ChoosePhotoCallback<T>) =
            ChoosePhotoHelper(fragment, withCamera, withRemove) { file -> callback.onChoose(file?.let(convert)) }
    }

    companion object {
        fun with(fragment: Fragment) = Builder(fragment)
    }
}

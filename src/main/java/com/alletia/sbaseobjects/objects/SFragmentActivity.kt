package com.alletia.sbaseobjects.objects

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.alletia.sbaseobjects.tools.NewLocationFinder

/**
 * Base activity: gives its subclasses [mContext], [amagarTeclat] and runtime permission requests.
 */
open class SFragmentActivity : AppCompatActivity() {

    interface PermissionListener : NewLocationFinder.PermissionListener

    val mContext: Context
        get() = this

    // Built with the activity, so its permission launcher is registered before the activity starts.
    private val permissions = NewLocationFinder(this, this)

    /**
     * Hides the soft keyboard.
     */
    fun amagarTeclat() {
        val token = (currentFocus ?: window.decorView).windowToken
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
    }

    /**
     * Asks for [permission] when it is not granted yet, and tells [listener] the result.
     */
    fun askForPermissions(permission: String, listener: PermissionListener) =
        permissions.askForPermissions(permission, listener)

    /**
     * Runs [onGranted] once [permission] is granted (at once when it already is).
     */
    fun askForPermissions(permission: String, onGranted: () -> Unit) =
        permissions.askForPermissions(permission, onGranted)
}

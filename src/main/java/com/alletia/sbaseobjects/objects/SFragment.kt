package com.alletia.sbaseobjects.objects

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base fragment: gives its subclasses [mContext], [amagarTeclat] and a back-key hook.
 */
open class SFragment : Fragment {

    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    val mContext: Context
        get() = requireContext()

    /**
     * The host activity asks this first on Back; true means the fragment handled it.
     */
    open fun onBackPressed(): Boolean = false

    /**
     * Hides the soft keyboard.
     */
    fun amagarTeclat() {
        val token = (activity?.currentFocus ?: view ?: return).windowToken
        (mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
    }
}

package com.alletia.sutils.classes

import android.content.Context
import android.content.Intent
import android.net.Uri

object SUtils {
    /**
     * Opens the dialer with [phone] filled in; the user still has to place the call.
     */
    fun showDial(context: Context, phone: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${Uri.encode(phone)}")))
    }
}

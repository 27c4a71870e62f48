package com.alletia.mobappi.activities.cupons.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import com.alletia.skotlinextensions.elog

/** Opens the help video; failures (e.g. no app to handle the link) are only logged. */
@Suppress("FunctionName")
internal class CuponsVideoClick(private val scope: RowScope, private val context: Context) : () -> Unit {
    override fun invoke() {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/oSAgEoL576I"))
            // startActivity throws if nothing can handle ACTION_VIEW.
            context.startActivity(intent)
        } catch (ex: Exception) {
            // Tagged with the RowScope's class name; "Unknown" is used only if simpleName is null.
            ex.elog(scope::class.java.simpleName ?: "Unknown")
        }
    }
}

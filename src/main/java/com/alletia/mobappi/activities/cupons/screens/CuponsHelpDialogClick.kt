/*
 * Click handler that shows a help-text dialog whose accept button runs a video click built from
 * the same context and row scope.
 */
package com.alletia.mobappi.activities.cupons.screens

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.RowScope
import com.alletia.mobappi.R
import com.alletia.skotlinextensions.negative
import com.alletia.skotlinextensions.positive

@Suppress("FunctionName")
internal class CuponsHelpDialogClick(private val context: Context, private val scope: RowScope) : () -> Unit {
    override fun invoke() {
        // The row scope is carried through only so the video click can use it for its error-log
        // tag.
        AlertDialog.Builder(context, R.style.MobappiDialog)
            .setMessage(R.string.cupons_help)
            .positive(R.string.accept, CuponsVideoClick(scope, context))
            .negative(R.string.cancel)
            .show()
    }
}

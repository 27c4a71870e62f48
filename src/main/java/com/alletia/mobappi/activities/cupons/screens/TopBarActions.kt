/*
 * Composable top bar actions: a help button that opens a confirmation dialog and, on accept,
 * launches a view intent for a help URI, plus a logout button that calls the model's
 * businessLogout. The dialog is built at click time from the held context, so each click shows a
 * new dialog.
 */
package com.alletia.mobappi.activities.cupons.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.CuponsModel

import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.negative
import com.alletia.skotlinextensions.positive

internal class TopBarActions(private val vModel: CuponsModel,
                            private val context: Context
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Help dialog; accepting opens the help video
        IconButton(
                onClick = {
                    context.let {
                        AlertDialog.Builder(it, R.style.MobappiDialog)
                                .setMessage(R.string.cupons_help)
                                .positive(R.string.accept) {
                                    // A failure to start the activity, for instance when no app
                                    // handles the view intent, is caught and logged with the row
                                    // scope's class name as tag instead of crashing.
                                    try {
                                        it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/iAQyuJUVAHM")))
                                    }
                                    catch (e: Exception) {
                                        elog(e, scope.javaClass.simpleName ?: "Unknown")
                                    }
                                }
                                .negative(R.string.cancel)
                                .show()
                    }
                },
                content = `ComposableSingletons$CuponsBusinessDetailScreenKt`.`lambda-2`)
        // Logout runs directly on click, without a confirmation.
        IconButton(
                onClick = { vModel.businessLogout() },
                content = `ComposableSingletons$CuponsBusinessDetailScreenKt`.`lambda-3`)
    }
}

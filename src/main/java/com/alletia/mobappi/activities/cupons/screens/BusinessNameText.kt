/*
 * Composable that displays the given business's name as plain text, read from the business on each
 * recomposition.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.alletia.mobappi.datamanager.model.CompleteBusiness

internal class BusinessNameText(private val business: CompleteBusiness) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = business.name)
    }
}

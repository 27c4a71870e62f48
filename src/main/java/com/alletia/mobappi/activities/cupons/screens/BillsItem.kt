/*
 * Builds one lazy-list row with a menu button for the validated bills entry; tapping it asks the
 * model to open invoices.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.composables.CuponsMenuButton

/**
 * Declared on LazyItemScope, so it can only be called inside a lazy list item block. The padding
 * gives 16dp at the sides and 2dp between neighbouring rows.
 */
@Composable
internal fun LazyItemScope.BillsItem(
    vModel: CuponsModel,
) {
    CuponsMenuButton(
        label = stringResource(R.string.cupons_business_detail_validated_bills),
        drawableId = R.drawable.factures,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 2.dp),
        onClick = remember(vModel) {
            {
                vModel.openInvoices()
            }
        }
    )
}

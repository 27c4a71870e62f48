package com.alletia.mobappi.activities.cupons.screens

import com.alletia.mobappi.activities.cupons.CuponsModel

/**
 * Click handler that opens the business section on the given model.
 */
private class CuponsMainScreenOpenBusinessClick(
    private val vModel: CuponsModel,
) : () -> Unit {
    override fun invoke() {
        vModel.openBusinessSection()
    }
}

/*
 * Wraps the model's business-section action in a plain callback object usable as a click handler.
 */
package com.alletia.mobappi.activities.cupons.screens

import com.alletia.mobappi.activities.cupons.CuponsModel

internal class CuponsMainScreenOpenBusinessClick(
    private val vModel: CuponsModel,
) : () -> Unit {
    override fun invoke() {
        vModel.openBusinessSection()
    }
}

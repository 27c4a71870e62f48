/*
 * Click handler that asks the screen to close by setting the view model's closing flag.
 */
package com.alletia.mobappi.activities.cupons.screens

import com.alletia.mobappi.activities.cupons.CuponsModel

@Suppress("FunctionName")
internal class CuponsCloseClick(private val vModel: CuponsModel) : () -> Unit {
    override fun invoke() {
        vModel.isClosing.value = true
    }
}

/*
 * Holds a loaded KmlLayer and its listener so the delivery can run later as a plain no-argument
 * function.
 */
package com.alletia.mobappi.datamanager

import com.google.maps.android.data.kml.KmlLayer

internal class KmlLayerReadyAction(
    private val onReady: (KmlLayer) -> Unit,
    private val kmlLayer: KmlLayer
) : () -> Unit {

	override fun invoke() {
		onReady(kmlLayer)
	}

}

/*
 * Wraps a completion callback in a function object that forwards each call.
 */
package com.alletia.mobappi.datamanager

internal class CuponsCampaignListDoneLambda(
    private val onDone: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onDone()
    }
}

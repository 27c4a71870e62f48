/*
 * Turns a per-campaign key function into an index-based one by looking up items[index]; indices
 * outside the list throw.
 */
package com.alletia.mobappi.activities.cupons.screens

import com.alletia.mobappi.datamanager.model.extra.FullCampaign

private class ItemKeyOf(private val key: (FullCampaign) -> Any,
                        private val items: List<FullCampaign>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

/*
 * Holds the back icon of the campaign detail screen as one shared, reusable composable lambda.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.runtime.Composable

import com.alletia.mobappi.R
import com.alletia.scomposecomponents.components.ResourceImage

internal object `ComposableSingletons$CuponsCampaignDetailScreenKt` {
  internal val `lambda-1`: @Composable () -> Unit = {
    ResourceImage(R.drawable.arrow_back)
  }
}

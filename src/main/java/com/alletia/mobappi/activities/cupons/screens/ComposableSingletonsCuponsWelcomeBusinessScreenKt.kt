/*
 * Holds the business welcome screen's localized title label and back icon as shared lambdas, each
 * created once and reused across recompositions.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.alletia.mobappi.R
import com.alletia.scomposecomponents.components.ResourceImage

internal object `ComposableSingletons$CuponsWelcomeBusinessScreenKt` {
  internal val `lambda-1`: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.cupons_welcome_business_title))
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    ResourceImage(R.drawable.arrow_back)
  }
}

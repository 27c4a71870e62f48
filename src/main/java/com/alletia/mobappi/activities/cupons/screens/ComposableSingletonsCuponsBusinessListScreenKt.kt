/*
 * Holds the fixed composable pieces of the business list screen: a localized title label, a back
 * icon and a pull-to-refresh indicator. Each is created once and reused across recompositions.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.alletia.mobappi.R
import com.alletia.mobappi.ui.theme.toolbarBackgroundColor
import com.alletia.scomposecomponents.components.ResourceImage

internal object `ComposableSingletons$CuponsBusinessListScreenKt` {
  internal val `lambda-1`: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.cupons_business_list_label))
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    ResourceImage(R.drawable.arrow_back)
  }

  /**
   * The refresh container passes in its own state and trigger distance, and only the content
   * colour is fixed here, to the toolbar colour.
   */
  internal val `lambda-3`: @Composable (SwipeRefreshState, Dp) -> Unit = { state, trigger ->
    SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger, contentColor = toolbarBackgroundColor)
  }
}

/*
 * Holds the fixed composable pieces of the business invoices screen: a title label, back and close
 * icons, a share image and a pull-to-refresh indicator. Each is created once and reused across
 * recompositions, and only the indicator takes parameters.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.alletia.mobappi.R
import com.alletia.mobappi.ui.theme.toolbarBackgroundColor
import com.alletia.scomposecomponents.components.ResourceImage

internal object `ComposableSingletons$CuponsBusinessInvoicesScreenKt` {
  internal val `lambda-1`: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.cupons_invoices_label))
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    ResourceImage(R.drawable.arrow_back)
  }

  /**
   * The swipe-refresh container supplies the live state and trigger distance, and only the
   * indicator colour is fixed to the toolbar colour.
   */
  internal val `lambda-3`: @Composable (SwipeRefreshState, Dp) -> Unit = { state, trigger ->
    SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger, contentColor = toolbarBackgroundColor)
  }

  internal val `lambda-4`: @Composable () -> Unit = {
    ResourceImage(R.drawable.close_white)
  }

  /**
   * Unlike the icons above it, the share image has a localized content description, so screen
   * readers announce it.
   */
  internal val `lambda-5`: @Composable () -> Unit = {
    Image(painter = painterResource(id =
        R.drawable.tabbar_share), contentDescription =
        stringResource(id = R.string.cupons_invoices_share))
  }
}

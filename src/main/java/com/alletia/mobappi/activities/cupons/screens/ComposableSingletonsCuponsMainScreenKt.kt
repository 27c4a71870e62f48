/*
 * Holds the fixed composable pieces of the main coupons screen: a back icon, a help image tinted
 * with the menu icon colour, and a pull-to-refresh indicator. Each is created once and reused
 * across recompositions, and only the indicator takes parameters.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.alletia.mobappi.R
import com.alletia.mobappi.ui.theme.menuIconColor
import com.alletia.mobappi.ui.theme.toolbarBackgroundColor
import com.alletia.scomposecomponents.components.ResourceImage

internal object `ComposableSingletons$CuponsMainScreenKt` {
  internal val `lambda-1`: @Composable () -> Unit = {
    ResourceImage(R.drawable.arrow_back)
  }

  /**
   * The null content description keeps this help icon out of accessibility announcements.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
    Image(painter = painterResource(id =
        R.drawable.smodreports_tab_help), contentDescription = null, colorFilter =
        ColorFilter.tint(color = menuIconColor))
  }

  /**
   * The refresh container provides the state and trigger distance, and only the colour is fixed,
   * to the toolbar colour.
   */
  internal val `lambda-3`: @Composable (SwipeRefreshState, Dp) -> Unit = { state, trigger ->
    SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger, contentColor = toolbarBackgroundColor)
  }
}

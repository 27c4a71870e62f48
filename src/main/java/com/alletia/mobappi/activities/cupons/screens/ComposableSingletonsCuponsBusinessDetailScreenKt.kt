/*
 * Holds the fixed composable pieces that the business detail screen reuses as shared lambda
 * values: a back icon, a tinted help image, a logout icon, a pull-to-refresh indicator, list
 * spacers, an empty-state column and a surface around the pending-business view. Each value is
 * created once, when the object is first accessed, and the same instance is handed out on every
 * recomposition. Apart from the state and distance passed to the refresh indicator, none of them
 * takes input. The only link between members is that lambda-9 uses lambda-8 as its Surface content
 * instead of building its own.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.alletia.mobappi.R
import com.alletia.mobappi.ui.theme.greyText
import com.alletia.mobappi.ui.theme.menuIconColor
import com.alletia.mobappi.ui.theme.toolbarBackgroundColor
import com.alletia.scomposecomponents.components.FillSpacer
import com.alletia.scomposecomponents.components.ResourceImage

internal object `ComposableSingletons$CuponsBusinessDetailScreenKt` {
  internal val `lambda-1`: @Composable () -> Unit = {
    ResourceImage(R.drawable.arrow_back)
  }

  /**
   * The help icon has a null content description, so accessibility services do not announce it,
   * and the tint recolours the drawable to the theme's menu icon colour.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
    Image(painter = painterResource(id =
        R.drawable.smodreports_tab_help), contentDescription = null, colorFilter =
        ColorFilter.tint(color = menuIconColor))
  }

  internal val `lambda-3`: @Composable () -> Unit = {
    ResourceImage(R.drawable.nav_icon_logout)
  }

  /**
   * This is the indicator slot of a swipe-refresh container, so the container supplies its live
   * state and trigger distance, and only the content colour is fixed here, to the toolbar colour.
   */
  internal val `lambda-4`: @Composable (SwipeRefreshState, Dp) -> Unit = { state, trigger ->
    SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger, contentColor = toolbarBackgroundColor)
  }

  /**
   * The LazyItemScope receiver means this can only be emitted as an item inside a lazy list, where
   * it adds a fixed 6 dp square gap.
   */
  internal val `lambda-5`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.size(6.dp))
  }

  /**
   * This is a separate lazy list item that puts a 12 dp FillSpacer at that position in the list.
   */
  internal val `lambda-6`: @Composable LazyItemScope.() -> Unit = {
    FillSpacer(12.dp)
  }

  // Empty state shown when there are no coupons
  internal val `lambda-7`: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement =
        Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally,
        content = { ResourceImage(R.drawable.cupons_buit)
      Text(text = stringResource(id = R.string.cupons_nodata), modifier =
          Modifier.fillMaxWidth().padding(vertical = 8.dp, horizontal = 16.dp)
          , fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign =
          TextAlign.Center)
      Text(text = stringResource(id = R.string.cupons_nodata_subtitle), modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), color = greyText,
          textAlign = TextAlign.Center)
    }
    )
  }

  /**
   * DrawPendingBusiness is called with no arguments, so this lambda can be shared and passed as
   * content below.
   */
  internal val `lambda-8`: @Composable () -> Unit = {
    DrawPendingBusiness()
  }

  /**
   * Surface places the pending-business view on the current Material theme's surface background
   * and content colour.
   */
  internal val `lambda-9`: @Composable () -> Unit = {
    Surface(content = `lambda-8`)
  }
}

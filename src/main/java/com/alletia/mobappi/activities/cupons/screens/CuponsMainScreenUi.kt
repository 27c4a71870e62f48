/*
 * Main coupons screen: a top bar with the module title, a close icon and a help action. Under it,
 * a column holds an entry card that opens the business list, a pull-to-refresh list of campaigns,
 * a link to business access and a footer. cuponsListLoading drives the swipe state: the state is
 * created once as not refreshing and overwritten with the loading flag on every recomposition.
 * Each click and refresh handler is remembered with the model as key, so the same lambda instance
 * is passed across recompositions.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.datamanager.model.extra.FullCampaign
import com.alletia.mobappi.ui.theme.MobappiTheme
import com.alletia.mobappi.ui.theme.greyText
import com.alletia.mobappi.ui.theme.toolbarBackgroundColor
import com.alletia.mobappi.ui.theme.toolbarTextColor
import com.alletia.scomposecomponents.components.FillSpacer
import com.alletia.scomposecomponents.components.ResourceImage
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

@Composable
fun CuponsMainScreen(
    vModel: CuponsModel,
) {
    //Data
    val moduleTitle = vModel.moduleTitle
    // Kept as a MutableState, so ScreenContent can pass it on to the list content.
    val cuponsListLoading = vModel.cuponsListLoading
    val swipeState = rememberSwipeRefreshState(false)
    // Assigned on each recomposition, so the swipe state always mirrors the model's loading flag
    // rather than its initial false.
    swipeState.isRefreshing = cuponsListLoading.value
    val campaigns = vModel.campaigns
    val context = LocalContext.current

    Scaffold(
        topBar = {
            TopAppBar(
                title = { CuponsTitleLambda(moduleTitle)() },
                navigationIcon = { CuponsCloseIcon(vModel)() },
                actions = { with(CuponsHelpIcon(context)) { invoke() } },
                backgroundColor = toolbarBackgroundColor,
                contentColor = toolbarTextColor,
            )
        },
        content = {
            ScreenContent(
                vModel,
                swipeState,
                campaigns,
                cuponsListLoading
            )
        }
    )
}

/**
 * Receives state objects rather than values, so the list content reads campaigns and loading state
 * itself and recomposes on its own.
 */
@Composable
private fun ScreenContent(
    model: CuponsModel,
    swipeState: SwipeRefreshState,
    campaigns: SnapshotStateList<FullCampaign>,
    isLoading: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Padding before background leaves an outer margin around the card. Clipping with the same
        // shape makes modifiers added later, such as the click ripple, stay inside the rounded
        // corners.
        val cardModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .background(toolbarBackgroundColor, RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp))

        // Wraps the lambda returned by CuponsOpenBusinessListClick(model) and runs it on each tap.
        val onCardClick = remember(model) { { CuponsOpenBusinessListClick(model)() } }
        // Clickable comes before the inner padding, so the whole card, padding included, responds
        // to taps.
        Row(
            modifier = cardModifier
                .clickable(onClick = onCardClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ResourceImage(
                R.drawable.comercos_adherits,
                modifier = Modifier.size(16.dp)
            )
            // weight(1f) stretches the label between the two icons, which keeps the arrow at the
            // end.
            Text(
                text = stringResource(id = R.string.cupons_enter),
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp),
                color = toolbarTextColor,
                fontWeight = FontWeight.Bold,
            )
            ResourceImage(
                R.drawable.right,
            )
        }

        // weight(1f) gives the campaign list whatever height is left, so the entry card, the
        // access link and the footer stay on screen.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            val onRefresh = remember(model) { { CuponsReloadClick(model)() } }
            // The indicator draws nothing, so no spinner comes from SwipeRefresh itself; the
            // loading flag goes to the list content instead.
            SwipeRefresh(
                state = swipeState,
                onRefresh = onRefresh,
                indicator = { _, _ -> },
                content = {
                    CuponsMainScreenBoxContent(
                        campaigns,
                        model,
                        0,
                        isLoading
                    )()
                }
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            FillSpacer()

            // RoundedCornerShape(50) makes a pill shape, and clipping before clickable keeps the
            // ripple inside it.
            Text(
                text = stringResource(id = R.string.cupons_access_business),
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .clickable(onClick = remember(model) { { CuponsMainScreenOpenBusinessClick(model)() } })
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                color = toolbarBackgroundColor,
                fontWeight = FontWeight.Bold,
            )
        }

        // Small grey centred text at the very bottom of the column.
        Text(
            text = stringResource(id = R.string.cupons_footer),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = greyText,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Sets a module title before showing the screen, so the top bar has text in the preview.
 */
@Preview
@Composable
fun CuponsMainScreenPreview() {
    val model = CuponsModel()
    model.moduleTitle.value = "Bons de comerç"
    MobappiTheme {
        Surface {
            CuponsMainScreen(vModel = model)
        }
    }
}

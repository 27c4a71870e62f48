/*
 * Shows the coupons of the campaign held in the model's openCampaign state: a top bar with a back
 * button and a page counter, a horizontal pager of coupons, a button that hands the open campaign
 * to the model, and a full-screen QR overlay. The composable reads and writes the model's
 * openCampaign, showLastCoupon and openQr states directly, so changes made here or in the model
 * recompose this screen. The lambda given to each coupon's Draw asks for a QR bitmap whose
 * callback fills openQr, which fades the overlay in. Tapping the overlay's shadow or image sets
 * openQr back to null and fades it out.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.composables.CuponsButton
import com.alletia.mobappi.ui.theme.greyBackground
import com.alletia.mobappi.ui.theme.toolbarBackgroundColor
import com.alletia.mobappi.ui.theme.toolbarTextColor
import com.alletia.scomposecomponents.components.Shadow
import com.alletia.scomposecomponents.components.isLandscape
import com.alletia.scomposecomponents.components.pagerScaleAlphaAnimation
import com.alletia.skotlinextensions.elog
import kotlinx.coroutines.delay
import kotlin.math.absoluteValue

@Composable
@OptIn(ExperimentalPagerApi::class)
fun CuponsCampaignDetailScreen(model: CuponsModel) {
	// Property delegation subscribes this composable to each State, and the var delegates write
	// assignments back into the model's state.
	val openCampaign by model.openCampaign
	var showLastCoupon by model.showLastCoupon
	val campaign = openCampaign?.campaign
	val coupons = openCampaign?.cupons
	var openQr by model.openQr

	val pagerState = rememberPagerState()
	val isLandscape = isLandscape()

	// Scroll to the newest coupon once, shortly after it has been added
	LaunchedEffect(showLastCoupon, coupons) {
		// The effect restarts whenever the flag or the coupons list changes, cancelling any
		// pending delay. With three coupons the scroll targets page 2, and a null or empty list
		// does nothing.
		if (showLastCoupon && !coupons.isNullOrEmpty()) {
			// A key change during this 160 ms wait cancels the wait and starts it again.
			delay(160)
			try {
				pagerState.animateScrollToPage(coupons.size - 1)
				// The flag is cleared only after the scroll finishes. If it throws, the flag
				// stays true and a later change of the coupons tries again.
				showLastCoupon = false
			} catch (e: Exception) {
				// Inside LaunchedEffect, this is the effect's coroutine scope, so the log tag
				// comes from that scope's class.
				elog(e, this.javaClass.simpleName ?: "Unknown")
			}
		}
	}

	Box(
		modifier = Modifier.fillMaxSize(),
		contentAlignment = Alignment.TopStart
	) {
		Scaffold(
			topBar = {
				TopAppBar(
					title = {
						Text(
							when {
								// On the second of three pages the title reads as the title string
								// followed by ": 2/3". With zero or one page only the title string
								// is shown.
								pagerState.pageCount > 1 -> "${stringResource(R.string.cupons_detail_title)}: ${pagerState.currentPage + 1}/${pagerState.pageCount}"
								else -> stringResource(R.string.cupons_detail_title)
							}
						)
					},
					navigationIcon = {
						IconButton(
							content = {
								Icon(
									Icons.Filled.ArrowBack,
									null
								)
							},
							onClick = { model.onBackpressed() }
						)
					},
					backgroundColor = toolbarBackgroundColor,
					contentColor = toolbarTextColor
				)
			}
		) { paddingValues ->

			Box(
				modifier = Modifier
					.fillMaxSize()
					.background(greyBackground)
			) {

				// The screen body stays empty while no campaign is open. Both values are local
				// vals, which lets the smart cast to non-null hold inside the block.
				if (campaign != null && coupons != null) {

						Column(
							modifier = Modifier.fillMaxSize(),
							verticalArrangement = Arrangement.Top,
							horizontalAlignment = Alignment.Start,
						) {
							// The pager's page count follows the list size, and getOrNull draws
							// nothing for an index outside the list.
							HorizontalPager(
								count = coupons.size,
								modifier = Modifier
									.fillMaxWidth()
									.weight(1f),
								state = pagerState
							) { page ->
								coupons.getOrNull(page)?.let { cupon ->
									cupon.Draw(
										campaign = campaign,
										modifier = Modifier
											.pagerScaleAlphaAnimation(
												progress = calculateCurrentOffsetForPage(page).absoluteValue,
												scaleFactor = 0.85f,
												alphaFactor = 0.1f,
											)
											.fillMaxSize()
											.padding(
												horizontal = 16.dp,
												vertical = if (isLandscape) 6.dp else 12.dp,
											)
									) {
										// The callback stores the bitmap in openQr, which makes
										// the overlay below visible.
										cupon.getQrBitmap(1024) {
											openQr = it
										}
									}
								}
							}
							CuponsButton(
								text = stringResource(R.string.cupons_detail_generate),
								modifier = Modifier
									.fillMaxWidth()
									.padding(
										start = 16.dp,
										top = if (isLandscape) 2.dp else 6.dp,
										end = 16.dp,
										bottom = if (isLandscape) 4.dp else 12.dp
									),
							) {
								// This reads openCampaign when the button is clicked, not the
								// campaign captured at composition.
								openCampaign?.let { c ->
									model.enableCampaign(c)
								}
							}
						}
				}
			}

		}

		// While the overlay fades out, openQr is already null, so only the Shadow remains inside
		// during the fade.
		AnimatedVisibility(
			visible = openQr != null,
			modifier = Modifier
				.fillMaxSize(),
			enter = fadeIn(),
			exit = fadeOut(),
		) {

			Box(
				modifier = Modifier.fillMaxSize(),
				contentAlignment = Alignment.Center,
			) {
				// The Shadow covers the whole screen behind the QR image, and its lambda clears
				// openQr to dismiss the overlay.
				Shadow(
					modifier = Modifier.fillMaxSize(),
				) {
					openQr = null
				}

				openQr?.let {
					Image(
						painter = BitmapPainter(it.asImageBitmap()),
						contentDescription = null,
						modifier = Modifier
							.padding(16.dp)
							.fillMaxSize()
							.clickable {
								// Tapping the QR image itself also dismisses the overlay.
								openQr = null
							},
						contentScale = ContentScale.Inside,
					)
				}

			}
		}
	}
}

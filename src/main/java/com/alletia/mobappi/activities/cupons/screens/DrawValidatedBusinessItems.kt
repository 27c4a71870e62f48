package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.datamanager.model.BusinessCoupon
import com.alletia.mobappi.datamanager.model.Campaign
import com.alletia.mobappi.datamanager.model.FullBusinessCoupon
import java.util.Date

/*
 * The list items that DrawValidatedBusinessCouponsLambda puts in the validated business's
 * LazyColumn; each one hands on to the item composable of this package that draws it.
 */

/** First section: scan and validate a customer's coupon. */
@OptIn(ExperimentalPermissionsApi::class)
internal fun BusinessHeaderItem(
    cameraPermissionState: PermissionState,
    vModel: CuponsModel,
    dirty: Int
): @Composable LazyItemScope.() -> Unit = { ValidateCouponItem(cameraPermissionState, vModel) }

/** Second section: give a customer a coupon of a campaign. */
internal fun BusinessInfoItem(vModel: CuponsModel, dirty: Int): @Composable LazyItemScope.() -> Unit =
    { GenerateCouponItem(vModel) }

/** Third section: the business's invoices. */
internal fun BusinessDetailItem(vModel: CuponsModel, dirty: Int): @Composable LazyItemScope.() -> Unit =
    { BillsItem(vModel) }

/** Sticky header of the month of [date], with the month's total. */
internal fun MonthHeader(date: Date, coupons: MutableState<List<FullBusinessCoupon>>): @Composable LazyItemScope.() -> Unit =
    { CuponsBusinessMonthHeader(date, coupons) }

/** One validated coupon. */
internal fun CouponItem(campaign: Campaign?, date: Date, coupon: BusinessCoupon): @Composable LazyItemScope.() -> Unit =
    { with(ValidatedBusinessItem(campaign, date, coupon)) { Content() } }

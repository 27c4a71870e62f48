/*
 * Builds the rows of a lazy list for a business detail screen: three business items, one shared
 * item, then the validated coupons grouped by month. A coupon gets a spacer item and a sticky
 * month header before it whenever its validation month differs from that of the coupon before it.
 */
package com.alletia.mobappi.activities.cupons.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.alletia.mobappi.activities.cupons.CuponsModel
import com.alletia.mobappi.datamanager.model.FullBusinessCoupon
import com.alletia.skotlinextensions.sameMonth
import com.alletia.skotlinextensions.toString
import kotlin.jvm.internal.Lambda

/**
 * Holds the permission state, model and dirty flag only to pass them to the header and info items.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class DrawValidatedBusinessCouponsLambda(
    private val cameraPermissionState: PermissionState,
    private val vModel: CuponsModel,
    private val dirty: Int,
    private val couponsState: MutableState<List<FullBusinessCoupon>>
) : Lambda<Unit>(1), (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(`$this$LazyColumn`: LazyListScope) {
        `$this$LazyColumn`.item(content = BusinessHeaderItem(
                cameraPermissionState,
                vModel,
                dirty
            )
        )
        `$this$LazyColumn`.item(content = BusinessInfoItem(vModel, dirty))
        `$this$LazyColumn`.item(content = BusinessDetailItem(vModel, dirty))
        `$this$LazyColumn`.item(
            content = `ComposableSingletons$CuponsBusinessDetailScreenKt`.`lambda-5`
        )

        val validatedCoupons = couponsState.value

        // Headers compare neighbours only, so the list must be ordered by validation date to get
        // one header per month.
        validatedCoupons.forEachIndexed { index, coupon ->

            val _coupon = coupon.coupon
            val dateValidated = _coupon.dateValidated
            // A month header precedes the first coupon of each month
            val needsHeader = index == 0 ||
                !dateValidated.sameMonth(couponsState.value[index - 1].coupon.dateValidated)

            // For validation months January, January and February, headers appear before the first
            // and third coupons only.
            if (needsHeader) {
                `$this$LazyColumn`.item(
                    content = `ComposableSingletons$CuponsBusinessDetailScreenKt`.`lambda-6`
                )
                // The key is built from month and year, so it repeats if a month appears twice in
                // the list.
                `$this$LazyColumn`.stickyHeader(
                    key = dateValidated.toString("MMyyyy"),
                    content = MonthHeader(dateValidated, couponsState)
                )
            }

            // Every coupon gets its own item, whether or not a header came before it.
            `$this$LazyColumn`.item(content = CouponItem(coupon.campaign, dateValidated, _coupon))
        }
    }
}

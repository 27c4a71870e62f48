/*
 * Totals discAmount over coupons whose dateValidated passes sameMonth against date; an empty list
 * yields 0.
 */
@file:JvmName("BusinessCouponKt")

package com.alletia.mobappi.datamanager.model

import com.alletia.skotlinextensions.sameMonth

import java.util.Date

fun List<FullBusinessCoupon>.sumValuesForMonth(date: Date): Int =
    filter { it.coupon.dateValidated.sameMonth(date) }.sumBy { it.coupon.discAmount }

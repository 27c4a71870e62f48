/*
 * Names each screen of the coupons flow, from the main list to business scanning and invoices.
 */
package com.alletia.mobappi.activities.cupons

enum class CuponsScreen {
    MAIN,
    COUPON_DETAIL,
    CAMPAIGN_DETAIL,
    BUSINESS_LIST,
    BUSINESS_WELCOME,
    BUSINESS_REGISTER,
    BUSINESS_LOGIN,
    BUSINESS_DETAIL,
    BUSINESS_SCAN,
    BUSINESS_INVOICES;
}

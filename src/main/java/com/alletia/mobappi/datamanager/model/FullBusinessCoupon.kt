package com.alletia.mobappi.datamanager.model

/**
 * Cupón de negocio junto con su campaña.
 */
class FullBusinessCoupon {
    /**
     * Reading this before it is assigned throws; the campaign may stay null.
     */
    lateinit var coupon: BusinessCoupon
    var campaign: Campaign? = null
}

/*
 * Room data-access interface for the businessCoupon table. Plain reads, counts and keyed writes
 * run on the calling thread, while getAllLive returns an observable join with business and coupon.
 * replaceAllWith chains empty and insert inside one transaction, so the whole table is swapped at
 * once.
 */
package com.alletia.mobappi.datamanager.room.cupons.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.alletia.mobappi.datamanager.model.BusinessCoupon
import com.alletia.mobappi.datamanager.model.FullBusinessCoupon

@Dao
interface BusinessCouponDao {
    @Query("SELECT * FROM businessCoupon")
    fun getAll(): List<BusinessCoupon>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM businessCoupon WHERE businessCoupon.id = :id")
    fun getFromId(id: Int): BusinessCoupon?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: BusinessCoupon)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<BusinessCoupon>)

    @Delete
    fun delete(vararg items: BusinessCoupon)

    @Delete
    fun delete(items: List<BusinessCoupon>)

    @Query("DELETE FROM businessCoupon")
    fun empty()

    @Query("SELECT COUNT(businessCoupon.id) FROM businessCoupon")
    fun getCount(): Int

    /**
     * The INNER JOINs drop any businessCoupon row whose businessId or couponId has no match, so
     * getAll can return rows that are missing here. Room re-runs the query when any of the three
     * tables changes.
     */
    @Query("SELECT businessCoupon.*, business.businessName, business.businessUrl, " +
            "coupon.startsAt, coupon.endsAt FROM businessCoupon INNER JOIN business ON businessCoupon.businessId = business.businessId " +
            "INNER JOIN coupon ON businessCoupon.couponId = coupon.couponId")
    fun getAllLive(): LiveData<List<FullBusinessCoupon>>

    @Transaction
    fun replaceAllWith(items: List<BusinessCoupon>) {
        empty()
        if (items.isNotEmpty())
            insert(items)
    }
}

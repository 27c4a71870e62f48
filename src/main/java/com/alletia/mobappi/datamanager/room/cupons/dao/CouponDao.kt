/*
 * Room access to the coupon table: synchronous reads, writes and counting, a LiveData stream of
 * all coupons, and replaceAllWith, which clears and refills the table atomically.
 */
package com.alletia.mobappi.datamanager.room.cupons.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.alletia.mobappi.datamanager.model.Coupon

@Dao
interface CouponDao {
    @Query("SELECT * FROM coupon")
    fun getAll(): List<Coupon>

    /**
     * Yields null when no coupon has the given couponId, so callers must handle a missing coupon.
     */
    @Query("SELECT * FROM coupon WHERE coupon.couponId = :id")
    fun getFromId(id: Int): Coupon?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: Coupon)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<Coupon>)

    @Delete
    fun delete(vararg items: Coupon)

    @Delete
    fun delete(items: List<Coupon>)

    @Query("DELETE FROM coupon")
    fun empty()

    @Query("SELECT COUNT(coupon.couponId) FROM coupon")
    fun getCount(): Int

    @Query("SELECT * FROM coupon")
    fun getAllLive(): LiveData<List<Coupon>>

    /**
     * empty() must run first so that coupons absent from the new list are removed, rather than
     * only the listed ones being upserted.
     */
    @Transaction
    fun replaceAllWith(items: List<Coupon>) {
        empty()
        if (items.isNotEmpty())
            insert(items)
    }
}

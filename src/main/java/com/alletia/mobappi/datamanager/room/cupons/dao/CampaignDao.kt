/*
 * Room access to the campaign table. Lookup by id and all writes take Campaign rows, while getAll
 * and getAllLive return FullCampaign; the live query builds it by joining campaigns to their
 * coupons through campaignCoupon. replaceAllWith swaps the whole table in one transaction.
 */
package com.alletia.mobappi.datamanager.room.cupons.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.alletia.mobappi.datamanager.model.Campaign
import com.alletia.mobappi.datamanager.model.extra.FullCampaign

@Dao
interface CampaignDao {
    @Query("SELECT * FROM campaign")
    fun getAll(): List<FullCampaign>

    @Query("SELECT * FROM campaign WHERE campaign.campaignId = :id")
    fun getFromId(id: Int): Campaign?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: Campaign)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<Campaign>)

    @Delete
    fun delete(vararg items: Campaign)

    @Delete
    fun delete(items: List<Campaign>)

    @Query("DELETE FROM campaign")
    fun empty()

    @Query("SELECT COUNT(campaign.campaignId) FROM campaign")
    fun getCount(): Int

    /**
     * Yields one row per campaign–coupon link. A campaign with no campaignCoupon entry, or a link
     * to a missing coupon, yields nothing. The LiveData re-emits whenever any joined table
     * changes.
     */
    @Query("SELECT campaignCoupon.*, coupon.couponId, coupon.couponType, coupon.startsAt," +
            " coupon.endsAt, coupon.couponNotificationUrl, coupon.couponImage FROM campaign " +
            "INNER JOIN campaignCoupon ON campaign.campaignId=campaignCoupon.campaignId " +
            "INNER JOIN coupon ON campaignCoupon.couponId=coupon.couponId")
    fun getAllLive(): LiveData<List<FullCampaign>>

    @Transaction
    fun replaceAllWith(items: List<Campaign>) {
        empty()
        if (items.isNotEmpty())
            insert(items)
    }
}

/*
 * Room access to the business table: synchronous reads, writes and counts, a LiveData feed of all
 * rows, and a transactional full replace.
 */
package com.alletia.mobappi.datamanager.room.cupons.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.alletia.mobappi.datamanager.model.Business

@Dao
interface BusinessDao {
    @Query("SELECT * FROM business")
    fun getAll(): List<Business>

    @Query("SELECT * FROM business WHERE business.businessId = :id")
    fun getFromId(id: Int): Business?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: Business)

    /**
     * With REPLACE, an item whose businessId already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<Business>)

    @Delete
    fun delete(vararg items: Business)

    @Delete
    fun delete(items: List<Business>)

    @Query("DELETE FROM business")
    fun empty()

    @Query("SELECT COUNT(business.businessId) FROM business")
    fun getCount(): Int

    @Query("SELECT * FROM business")
    fun getAllLive(): LiveData<List<Business>>

    /**
     * Both steps share one transaction, so observers never see the table empty partway through the
     * swap. Passing an empty list just clears the table.
     */
    @Transaction
    fun replaceAllWith(items: List<Business>) {
        empty()
        if (items.isNotEmpty())
            insert(items)
    }
}

/*
 * Room access to the completeBusiness table, keyed by id: synchronous lookups, counts, keyed
 * inserts and deletes, a LiveData list that refreshes on every table change, and a transactional
 * replace of all rows.
 */
package com.alletia.mobappi.datamanager.room.cupons.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.alletia.mobappi.datamanager.model.CompleteBusiness

@Dao
interface CompleteBusinessDao {
    @Query("SELECT * FROM completeBusiness")
    fun getAll(): List<CompleteBusiness>

    @Query("SELECT * FROM completeBusiness WHERE completeBusiness.id = :id")
    fun getFromId(id: Int): CompleteBusiness?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: CompleteBusiness)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<CompleteBusiness>)

    /**
     * Delete matches rows by primary key only; items with no stored counterpart delete nothing.
     */
    @Delete
    fun delete(vararg items: CompleteBusiness)

    @Delete
    fun delete(items: List<CompleteBusiness>)

    @Query("DELETE FROM completeBusiness")
    fun empty()

    @Query("SELECT COUNT(completeBusiness.id) FROM completeBusiness")
    fun getCount(): Int

    @Query("SELECT * FROM completeBusiness")
    fun getAllLive(): LiveData<List<CompleteBusiness>>

    /**
     * If insert throws, the transaction rolls back and the earlier empty() is undone, so the old
     * rows remain.
     */
    @Transaction
    fun replaceAllWith(items: List<CompleteBusiness>) {
        empty()
        if (items.isNotEmpty())
            insert(items)
    }
}

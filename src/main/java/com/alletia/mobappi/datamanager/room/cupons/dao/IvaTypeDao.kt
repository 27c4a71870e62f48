/*
 * Room access to the ivaType table: synchronous lookup by ivaTypeId, counting,
 * overwrite-on-conflict inserts and keyed deletes, plus a LiveData of all rows and a transactional
 * clear-and-refill.
 */
package com.alletia.mobappi.datamanager.room.cupons.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.alletia.mobappi.datamanager.model.IvaType

@Dao
interface IvaTypeDao {
    /**
     * Runs on the caller's thread; Room rejects such calls on the main thread unless the database
     * allows them.
     */
    @Query("SELECT * FROM ivaType")
    fun getAll(): List<IvaType>

    @Query("SELECT * FROM ivaType WHERE ivaType.ivaTypeId = :id")
    fun getFromId(id: Int): IvaType?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: IvaType)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<IvaType>)

    @Delete
    fun delete(vararg items: IvaType)

    @Delete
    fun delete(items: List<IvaType>)

    @Query("DELETE FROM ivaType")
    fun empty()

    @Query("SELECT COUNT(ivaType.ivaTypeId) FROM ivaType")
    fun getCount(): Int

    @Query("SELECT * FROM ivaType")
    fun getAllLive(): LiveData<List<IvaType>>

    /**
     * For example, a table holding types 1, 2 and 3, replaced with a list of 2 and 4, ends up
     * holding exactly 2 and 4.
     */
    @Transaction
    fun replaceAllWith(items: List<IvaType>) {
        empty()
        if (items.isNotEmpty())
            insert(items)
    }
}

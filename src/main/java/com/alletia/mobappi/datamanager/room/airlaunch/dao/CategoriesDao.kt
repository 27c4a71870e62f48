/*
 * Room DAO for the Categories table: reads every row once or as LiveData, inserts with replacement
 * by id, sets isSelected for one row or every row, and deletes rows singly, in lists or all at
 * once. replaceAllWith combines the full delete and the insert so the table is swapped for a new
 * list in one step.
 */
package com.alletia.mobappi.datamanager.room.airlaunch.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.alletia.mobappi.datamanager.room.airlaunch.model.AirlaunchCategory

@Dao
interface CategoriesDao {

    @Query("SELECT * FROM Categories")
    fun getAllLive(): LiveData<List<AirlaunchCategory>>

    @Query("SELECT * FROM Categories")
    fun getAll(): List<AirlaunchCategory>

    /**
     * REPLACE means a category whose id already exists overwrites that row, including its
     * isSelected value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg category: AirlaunchCategory)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(categories: List<AirlaunchCategory>)

    /**
     * Changes only isSelected; an id with no matching row updates nothing and raises no error.
     */
    @Query("UPDATE Categories SET isSelected = :selection WHERE id = :id")
    fun selectCategory(id: String, selection: Boolean)

    @Query("UPDATE Categories SET isSelected = :selection")
    fun selectAll(selection: Boolean)

    @Delete
    fun delete(vararg categories: AirlaunchCategory)

    @Delete
    fun delete(categories: List<AirlaunchCategory>)

    @Query("DELETE FROM Categories")
    fun empty()

    /**
     * Runs empty then insert in one transaction, so if the insert fails the delete is rolled back;
     * an empty list leaves the table empty.
     */
    @Transaction
    fun replaceAllWith(items: List<AirlaunchCategory>) {
        empty()
        insert(items)
    }

    @Query("SELECT * FROM Categories WHERE id = :id")
    fun getFromId(id: Int): AirlaunchCategory?

    @Query("SELECT COUNT(*) FROM Categories")
    fun getCount(): Int
}

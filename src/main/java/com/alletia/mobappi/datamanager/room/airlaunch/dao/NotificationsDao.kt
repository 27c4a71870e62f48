/*
 * Room DAO for the Notification table: reads all rows once or as LiveData, looks one up by id,
 * saves with replacement, updates, deletes, clears every isNew flag and trims the table to the
 * newest maxNotification rows by date. Because date is stored as text, that trim orders dates as
 * strings, not as points in time.
 */
package com.alletia.mobappi.datamanager.room.airlaunch.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchNotification

@Dao
interface NotificationsDao {

    @Query("SELECT * FROM Notification")
    fun getGetAllLive(): LiveData<List<AirlaunchNotification>>

    @Query("SELECT * FROM Notification")
    fun getGetAll(): List<AirlaunchNotification>

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM Notification WHERE id = :notificacionId")
    operator fun get(notificacionId: String): AirlaunchNotification?

    @Query("DELETE FROM Notification WHERE id NOT IN (SELECT id FROM Notification ORDER BY date DESC LIMIT:maxNotification)")
    fun deleteOldNotificacions(maxNotification: Int)

    /**
     * The id column is text, so ordering is by string: "9" sorts above "10" and would be returned
     * first.
     */
    @Query("SELECT * FROM Notification ORDER BY id DESC LIMIT 1")
    fun getLastNotificacio(): AirlaunchNotification

    /**
     * REPLACE overwrites a row with the same id, so saving a notification again resets its isNew
     * to the passed value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(notificacionsRoom: List<AirlaunchNotification>)

    @Delete
    fun delete(notificacionsRoom: List<AirlaunchNotification>)

    @Update
    fun update(notificacionsRoom: List<AirlaunchNotification>)

    /**
     * Clears isNew on every row; the Boolean is stored as an integer, so 0 means false.
     */
    @Query("UPDATE Notification SET isNew = 0")
    fun markAllAsRead()

}

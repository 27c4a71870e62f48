package com.alletia.ssignalconfig.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.alletia.ssignalconfig.model.AirlaunchNotification

@Dao
@Suppress("SpellCheckingInspection")
interface NotificationsDao{
    /**
     * id is a String, so this order is text order: "9" sorts above "10".
     */
    @Query("SELECT * FROM notifications ORDER BY id DESC")
    suspend fun getAll(): List<AirlaunchNotification>

    @Query("SELECT * FROM notifications ORDER BY id DESC")
    fun getAllLive():LiveData<List<AirlaunchNotification>>

    @Query("SELECT * FROM notifications WHERE id = :id")
    fun get(id:String?): AirlaunchNotification?

    @Query("SELECT count(*) FROM notifications WHERE isnew = 1")
    fun getCountLive(): LiveData<Int>

    /**
     * Orders by the text date column, which only sorts chronologically for fixed-width values such
     * as yyyyMMddHHmmss.
     */
    @Query("SELECT * FROM notifications ORDER BY date DESC LIMIT 1")
    fun getLastNotificacio(): AirlaunchNotification?

    @Insert
    suspend fun save(notifications: List<AirlaunchNotification>)

    @Update
    fun update(notifications: List<AirlaunchNotification>)

    @Delete
    fun delete(notifications: List<AirlaunchNotification>)

    @Query("Update notifications set isnew=0")
    fun markAllAsRead()

    /**
     * Keeps the max rows with the highest text id. A max of 0 deletes every row; a negative LIMIT
     * means no limit in SQLite, so nothing is deleted.
     */
    @Query("DELETE FROM notifications WHERE notifications.id NOT IN (SELECT notifications.id FROM notifications ORDER BY notifications.id DESC LIMIT :max)")
    fun deleteOldNotificacions(max:Int)

}//interface notificationsDao

/*
 * Room database at schema version 3 holding the Notification and Categories tables, handing out
 * their two DAOs.
 */
package com.alletia.mobappi.datamanager.room.airlaunch

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.alletia.mobappi.datamanager.room.airlaunch.dao.CategoriesDao
import com.alletia.mobappi.datamanager.room.airlaunch.dao.NotificationsDao
import com.alletia.mobappi.datamanager.room.airlaunch.model.AirlaunchCategory
import com.alletia.mobappi.objects.MobappiApplication

@Database(entities = [AirlaunchNotification::class, AirlaunchCategory::class], version = 3)
abstract class AirlaunchDB : RoomDatabase() {

    abstract fun notificationsDao(): NotificationsDao

    abstract fun categoriesDao(): CategoriesDao

    companion object {
        /**
         * A single instance built once, on first access to the companion, with the application
         * object as its context.
         */
        val db: AirlaunchDB = Room.databaseBuilder(
            MobappiApplication.app,
            AirlaunchDB::class.java, "airlaunchDBMobappi.db")
            .fallbackToDestructiveMigration()
            .build()
    }
}

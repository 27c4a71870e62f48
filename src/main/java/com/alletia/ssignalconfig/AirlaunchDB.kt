package com.alletia.ssignalconfig

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.main
import com.alletia.ssignalconfig.classes.OneSignalApplication
import com.alletia.ssignalconfig.dao.NotificationsDao
import com.alletia.ssignalconfig.model.AirlaunchNotification
import kotlinx.coroutines.Job

@Database(entities = [AirlaunchNotification::class], version = 1)
abstract class AirlaunchDB : RoomDatabase() {

    abstract fun notificationsDao(): NotificationsDao

    companion object {
        private var db: AirlaunchDB? = null

        fun getDatabase(context: Context): AirlaunchDB {
            if (db == null) {
                // With destructive migration, a schema version change deletes stored notifications
                // instead of failing to open.
                db = Room.databaseBuilder(
                    context,
                    AirlaunchDB::class.java,
                    "airlaunchDB.db"
                ).fallbackToDestructiveMigration().build()
            }
            return db!!
        }

        fun getNewNotificationsCount(
            owner: LifecycleOwner,
            callback: (count: Int) -> Unit
        ): Job {
            // The observer's lifetime follows owner, not the returned Job.
            return background {
                val countLive = getDatabase(OneSignalApplication.app).notificationsDao().getCountLive()

                // LiveData must be observed on the main thread
                main {
                    // The callback fires once per count change until owner is destroyed.
                    countLive.observe(owner, Observer { count ->
                        callback(count)
                    })
                }
            }
        }
    }

}

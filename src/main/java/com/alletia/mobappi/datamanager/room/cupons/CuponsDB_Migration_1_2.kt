package com.alletia.mobappi.datamanager.room.cupons

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 2 adds the Business table; Coupon and Campaign are unchanged.
 */
object CuponsDB_Migration_1_2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `Business` (`id` INTEGER NOT NULL, `strName` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }
}

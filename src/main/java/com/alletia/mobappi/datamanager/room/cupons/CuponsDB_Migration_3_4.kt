/*
 * Room migration of the cupons database from version 3 to 4: adds the Invoice table, rebuilds
 * CompleteBusiness so name is non-null and a non-null taxName exists, and adds an isInvoiced flag
 * to BusinessCoupon.
 */
package com.alletia.mobappi.datamanager.room.cupons

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object CuponsDB_Migration_3_4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `Invoice` (`idInvoice` INTEGER NOT NULL, `strDate` TEXT NOT NULL, `importe` INTEGER NOT NULL, `strNumSerie` TEXT NOT NULL, `pdf` TEXT NOT NULL, PRIMARY KEY(`idInvoice`))")
        // SQLite cannot change a column to NOT NULL in place, so a new table with the wanted
        // schema is built and filled instead.
        database.execSQL("CREATE TABLE IF NOT EXISTS `CompleteBusiness_MERGE_TABLE` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `taxName` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Old rows get an empty taxName, and a null name becomes empty text, so a row (7, null)
        // arrives as id 7 with name ''.
        database.execSQL("INSERT INTO `CompleteBusiness_MERGE_TABLE` (`id`,`email`,`phone`,`status`,`taxName`,`name`) SELECT `CompleteBusiness`.`id`,`CompleteBusiness`.`email`,`CompleteBusiness`.`phone`,`CompleteBusiness`.`status`,'',IFNULL(`CompleteBusiness`.`name`, '') FROM `CompleteBusiness`")
        database.execSQL("DROP TABLE IF EXISTS `CompleteBusiness`")
        // The rename must come after the drop, or the name CompleteBusiness would still be taken.
        database.execSQL("ALTER TABLE `CompleteBusiness_MERGE_TABLE` RENAME TO `CompleteBusiness`")
        // SQLite needs a default to add a NOT NULL column to existing rows, so every old coupon
        // starts as 0, not invoiced.
        database.execSQL("ALTER TABLE `BusinessCoupon` ADD `isInvoiced` INTEGER NOT NULL DEFAULT 0")
    }
}

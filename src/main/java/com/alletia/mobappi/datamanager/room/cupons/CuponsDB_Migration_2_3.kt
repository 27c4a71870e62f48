/*
 * Room migration of the cupons database from version 2 to 3: creates the CompleteBusiness,
 * BusinessCoupon and IvaType tables and indexes idCampaign on BusinessCoupon and Coupon. Each
 * statement uses IF NOT EXISTS, so a table or index already present is left as it is instead of
 * failing the migration.
 */
package com.alletia.mobappi.datamanager.room.cupons

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object CuponsDB_Migration_2_3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // name is the only nullable column here; the 3 to 4 migration later turns null names into
        // empty text.
        database.execSQL("CREATE TABLE IF NOT EXISTS `CompleteBusiness` (`id` INTEGER NOT NULL, `name` TEXT, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `BusinessCoupon` (`idCoupon` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `idCampaign` INTEGER NOT NULL, `strDni` TEXT NOT NULL, `strDateValidated` TEXT NOT NULL, `discAmount` INTEGER NOT NULL, PRIMARY KEY(`idCoupon`))")
        // Index name follows Room's index_Table_column pattern, so it matches what Room expects
        // for an indexed idCampaign.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_BusinessCoupon_idCampaign` ON `BusinessCoupon` (`idCampaign`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `IvaType` (`idIva` INTEGER NOT NULL, `title` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`idIva`))")
        // Coupon is not created here, so this statement needs that table to exist already at
        // version 2.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_Coupon_idCampaign` ON `Coupon` (`idCampaign`)")
    }
}

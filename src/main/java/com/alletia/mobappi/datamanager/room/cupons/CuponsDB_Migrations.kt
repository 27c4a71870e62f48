/*
 * Describes the coupon database's schema at each version from 1 to 4 and lists the migrations
 * between consecutive versions. build() hands out three Migration objects, one per step 1→2, 2→3
 * and 3→4, while buildScheme() returns a map from version number to a SchemeInfo snapshot. Each
 * snapshot comes from a private builder that creates an empty table map, wraps it in a SchemeInfo,
 * and only then fills the map, so each TableInfo can be given its owning SchemeInfo and each
 * IndexInfo its owning TableInfo. Tables are keyed by their own name and carry the exact CREATE
 * TABLE and CREATE INDEX text for that version.
 */
package com.alletia.mobappi.datamanager.room.cupons

import androidx.room.migration.Migration
import dev.matrix.roomigrant.model.IndexInfo
import dev.matrix.roomigrant.model.SchemeInfo
import dev.matrix.roomigrant.model.TableInfo

/**
 * Internal, so only this module can reach it; being an object, its functions need no instance, and
 * each call builds a fresh array or fresh maps.
 */
internal object CuponsDB_Migrations {

    /**
     * Holds one migration per adjacent pair of versions from 1 to 4, the same range buildScheme
     * describes; Room picks among them by their start and end versions.
     */
    fun build(): Array<Migration> = arrayOf(
        CuponsDB_Migration_1_2
        ,CuponsDB_Migration_2_3
        ,CuponsDB_Migration_3_4
    )

    /**
     * The return inside let leaves buildScheme itself with the filled map; keys are the version
     * numbers 1 to 4, so a lookup for any other version yields null.
     */
    fun buildScheme(): Map<Int, SchemeInfo> = HashMap<Int,SchemeInfo>().let{
        it[1] = buildSchemeInfo_1()
        it[2] = buildSchemeInfo_2()
        it[3] = buildSchemeInfo_3()
        it[4] = buildSchemeInfo_4()
        return it
    }

    /**
     * Version 1 has two tables, Coupon and Campaign, neither with an index, so both index maps
     * stay empty. The tables map is handed to SchemeInfo before the also block fills it, which is
     * what lets each TableInfo take schemeInfo as its owner.
     */
    private fun buildSchemeInfo_1() = HashMap<String, TableInfo>().let { tables ->
        SchemeInfo(1,tables).also{schemeInfo->
            tables["Coupon"] = TableInfo(schemeInfo,"Coupon",
                "CREATE TABLE IF NOT EXISTS `Coupon` (`id` INTEGER NOT NULL, `idCampaign` INTEGER NOT NULL, `strBarcode` TEXT NOT NULL, `strName` TEXT NOT NULL, `strDNI` TEXT NOT NULL, `strUrlImg` TEXT NOT NULL, `discAmount` INTEGER NOT NULL, `isValidated` INTEGER NOT NULL, `isInvoiced` INTEGER NOT NULL, `strDateExpiration` TEXT NOT NULL, PRIMARY KEY(`id`))",
                HashMap<String, IndexInfo>().let { indices ->
                
                indices
            })
            tables["Campaign"] = TableInfo(schemeInfo,"Campaign",
                "CREATE TABLE IF NOT EXISTS `Campaign` (`id` INTEGER NOT NULL, `strName` TEXT NOT NULL, `strDescription` TEXT NOT NULL, `strDateBegin` TEXT NOT NULL, `strDateEnd` TEXT NOT NULL, `strUrlImg` TEXT NOT NULL, PRIMARY KEY(`id`))",
                HashMap<String, IndexInfo>().let { indices ->
                
                indices
            })
        }
    }

    /**
     * Version 2 repeats the version 1 Coupon and Campaign definitions word for word and adds the
     * Business table below.
     */
    private fun buildSchemeInfo_2() = HashMap<String, TableInfo>().let { tables ->
        SchemeInfo(2,tables).also{schemeInfo->
            tables["Coupon"] = TableInfo(schemeInfo,"Coupon",
                "CREATE TABLE IF NOT EXISTS `Coupon` (`id` INTEGER NOT NULL, `idCampaign` INTEGER NOT NULL, `strBarcode` TEXT NOT NULL, `strName` TEXT NOT NULL, `strDNI` TEXT NOT NULL, `strUrlImg` TEXT NOT NULL, `discAmount` INTEGER NOT NULL, `isValidated` INTEGER NOT NULL, `isInvoiced` INTEGER NOT NULL, `strDateExpiration` TEXT NOT NULL, PRIMARY KEY(`id`))",
                HashMap<String, IndexInfo>().let { indices ->
                
                indices
            })
            tables["Campaign"] = TableInfo(schemeInfo,"Campaign",
                "CREATE TABLE IF NOT EXISTS `Campaign` (`id` INTEGER NOT NULL, `strName` TEXT NOT NULL, `strDescription` TEXT NOT NULL, `strDateBegin` TEXT NOT NULL, `strDateEnd` TEXT NOT NULL, `strUrlImg` TEXT NOT NULL, PRIMARY KEY(`id`))",
                HashMap<String, IndexInfo>().let { indices ->
                
                indices
            })
            // New in version 2: a two-column table keyed by id.
            tables["Business"] = TableInfo(schemeInfo,"Business",
                "CREATE TABLE IF NOT EXISTS `Business` (`id` INTEGER NOT NULL, `strName` TEXT NOT NULL, PRIMARY KEY(`id`))",
                HashMap<String, IndexInfo>().let { indices ->
                
                indices
            })
        }
    }

    /**
     * Version 3 keeps the Coupon, Campaign and Business table text from version 2, gives Coupon an
     * index on idCampaign, and adds CompleteBusiness, BusinessCoupon and IvaType. Tables with an
     * index are built the other way round: the indices map is created first and passed to
     * TableInfo, and the IndexInfo is added in also once tableInfo exists, since the index needs
     * its table.
     */
    private fun buildSchemeInfo_3() = HashMap<String, TableInfo>().let { tables ->
        SchemeInfo(3,tables).also{schemeInfo->
            tables["Coupon"] = HashMap<String, IndexInfo>().let { indices ->
                TableInfo(schemeInfo,"Coupon",
                "CREATE TABLE IF NOT EXISTS `Coupon` (`id` INTEGER NOT NULL, `idCampaign` INTEGER NOT NULL, `strBarcode` TEXT NOT NULL, `strName` TEXT NOT NULL, `strDNI` TEXT NOT NULL, `strUrlImg` TEXT NOT NULL, `discAmount` INTEGER NOT NULL, `isValidated` INTEGER NOT NULL, `isInvoiced` INTEGER NOT NULL, `strDateExpiration` TEXT NOT NULL, PRIMARY KEY(`id`))",
                indices).also { tableInfo ->
                    // indices refer back to the table they belong to
                    indices["index_Coupon_idCampaign"] = IndexInfo(tableInfo,"index_Coupon_idCampaign","CREATE INDEX IF NOT EXISTS `index_Coupon_idCampaign` ON `Coupon` (`idCampaign`)")
                }
            }
            tables["Campaign"] = TableInfo(schemeInfo,"Campaign",
                "CREATE TABLE IF NOT EXISTS `Campaign` (`id` INTEGER NOT NULL, `strName` TEXT NOT NULL, `strDescription` TEXT NOT NULL, `strDateBegin` TEXT NOT NULL, `strDateEnd` TEXT NOT NULL, `strUrlImg` TEXT NOT NULL, PRIMARY KEY(`id`))",
                HashMap<String, IndexInfo>().let { indices ->
                
                indices
            })
            tables["Business"] = TableInfo(schemeInfo,"Business",
                "CREATE TABLE IF NOT EXISTS `Business` (`id` INTEGER NOT NULL, `strName` TEXT NOT NULL, PRIMARY KEY(`id`))",
                HashMap<String, IndexInfo>().let { indices ->
                
                indices
            })
            // name is the only nullable column in this version; version 4 makes it NOT NULL and
            // adds taxName after it.
            tables["CompleteBusiness"] = TableInfo(schemeInfo,"CompleteBusiness",
                "CREATE TABLE IF NOT EXISTS `CompleteBusiness` (`id` INTEGER NOT NULL, `name` TEXT, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                HashMap<String, IndexInfo>().let { indices ->
                
                indices
            })
            // Keyed by idCoupon rather than an id column, so it holds at most one row per coupon
            // id; idCampaign gets an index built the same way as Coupon's.
            tables["BusinessCoupon"] = HashMap<String, IndexInfo>().let { indices ->
                TableInfo(schemeInfo,"BusinessCoupon",
                "CREATE TABLE IF NOT EXISTS `BusinessCoupon` (`idCoupon` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `idCampaign` INTEGER NOT NULL, `strDni` TEXT NOT NULL, `strDateValidated` TEXT NOT NULL, `discAmount` INTEGER NOT NULL, PRIMARY KEY(`idCoupon`))",
                indices).also { tableInfo ->
                    indices["index_BusinessCoupon_idCampaign"] = IndexInfo(tableInfo,"index_BusinessCoupon_idCampaign","CREATE INDEX IF NOT EXISTS `index_BusinessCoupon_idCampaign` ON `BusinessCoupon` (`idCampaign`)")
                }
            }
            // idIva is the key and value is stored as INTEGER; the table has no index.
            tables["IvaType"] = TableInfo(schemeInfo,"IvaType",
                "CREATE TABLE IF NOT EXISTS `IvaType` (`idIva` INTEGER NOT NULL, `title` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`idIva`))",
                HashMap<String, IndexInfo>().let { indices ->
                
                indices
            })
        }
    }

    /**
     * Version 4 keeps Coupon, Campaign, Business and IvaType exactly as in version 3, changes
     * CompleteBusiness and BusinessCoupon, and adds Invoice, giving seven tables in all.
     */
    private fun buildSchemeInfo_4() = HashMap<String, TableInfo>().let { tables ->
        SchemeInfo(4,tables).also{schemeInfo->
            tables["Coupon"] = HashMap<String, IndexInfo>().let { indices ->
                TableInfo(schemeInfo,"Coupon",
                "CREATE TABLE IF NOT EXISTS `Coupon` (`id` INTEGER NOT NULL, `idCampaign` INTEGER NOT NULL, `strBarcode` TEXT NOT NULL, `strName` TEXT NOT NULL, `strDNI` TEXT NOT NULL, `strUrlImg` TEXT NOT NULL, `discAmount` INTEGER NOT NULL, `isValidated` INTEGER NOT NULL, `isInvoiced` INTEGER NOT NULL, `strDateExpiration` TEXT NOT NULL, PRIMARY KEY(`id`))",
                indices).also { tableInfo ->
                    indices["index_Coupon_idCampaign"] = IndexInfo(tableInfo,"index_Coupon_idCampaign","CREATE INDEX IF NOT EXISTS `index_Coupon_idCampaign` ON `Coupon` (`idCampaign`)")
                }
            }
            tables["Campaign"] = TableInfo(schemeInfo,"Campaign",
                "CREATE TABLE IF NOT EXISTS `Campaign` (`id` INTEGER NOT NULL, `strName` TEXT NOT NULL, `strDescription` TEXT NOT NULL, `strDateBegin` TEXT NOT NULL, `strDateEnd` TEXT NOT NULL, `strUrlImg` TEXT NOT NULL, PRIMARY KEY(`id`))",
                HashMap<String, IndexInfo>().let { indices ->
                
                indices
            })
            tables["Business"] = TableInfo(schemeInfo,"Business",
                "CREATE TABLE IF NOT EXISTS `Business` (`id` INTEGER NOT NULL, `strName` TEXT NOT NULL, PRIMARY KEY(`id`))",
                HashMap<String, IndexInfo>().let { indices ->
                
                indices
            })
            // Differs from version 3: name is now NOT NULL, and a NOT NULL taxName column follows
            // it.
            tables["CompleteBusiness"] = TableInfo(schemeInfo,"CompleteBusiness",
                "CREATE TABLE IF NOT EXISTS `CompleteBusiness` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `taxName` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                HashMap<String, IndexInfo>().let { indices ->
                
                indices
            })
            // Same as version 3 plus a trailing isInvoiced INTEGER NOT NULL column; the idCampaign
            // index text is unchanged.
            tables["BusinessCoupon"] = HashMap<String, IndexInfo>().let { indices ->
                TableInfo(schemeInfo,"BusinessCoupon",
                "CREATE TABLE IF NOT EXISTS `BusinessCoupon` (`idCoupon` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `idCampaign` INTEGER NOT NULL, `strDni` TEXT NOT NULL, `strDateValidated` TEXT NOT NULL, `discAmount` INTEGER NOT NULL, `isInvoiced` INTEGER NOT NULL, PRIMARY KEY(`idCoupon`))",
                indices).also { tableInfo ->
                    indices["index_BusinessCoupon_idCampaign"] = IndexInfo(tableInfo,"index_BusinessCoupon_idCampaign","CREATE INDEX IF NOT EXISTS `index_BusinessCoupon_idCampaign` ON `BusinessCoupon` (`idCampaign`)")
                }
            }
            tables["IvaType"] = TableInfo(schemeInfo,"IvaType",
                "CREATE TABLE IF NOT EXISTS `IvaType` (`idIva` INTEGER NOT NULL, `title` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`idIva`))",
                HashMap<String, IndexInfo>().let { indices ->
                
                indices
            })
            // New in version 4, keyed by idInvoice; importe is an INTEGER column while strDate,
            // strNumSerie and pdf are TEXT, all NOT NULL, and the table has no index.
            tables["Invoice"] = TableInfo(schemeInfo,"Invoice",
                "CREATE TABLE IF NOT EXISTS `Invoice` (`idInvoice` INTEGER NOT NULL, `strDate` TEXT NOT NULL, `importe` INTEGER NOT NULL, `strNumSerie` TEXT NOT NULL, `pdf` TEXT NOT NULL, PRIMARY KEY(`idInvoice`))",
                HashMap<String, IndexInfo>().let { indices ->
                
                indices
            })
        }
    }

}

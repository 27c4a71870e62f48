/*
 * Keeps a Room database of campaigns, coupons, businesses, invoices and IVA types, and exposes it
 * through companion helpers. The live helpers fetch a DAO's LiveData inside background, then
 * attach an observer inside main, so callbacks follow the owner's lifecycle. getBusinesses and
 * getCampaigns return the DAO results directly. businessLogout clears the business-session tables
 * and the trade token.
 */
package com.alletia.mobappi.datamanager.room.cupons

import androidx.lifecycle.LifecycleOwner
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.alletia.mobappi.datamanager.model.Business
import com.alletia.mobappi.datamanager.model.BusinessCoupon
import com.alletia.mobappi.datamanager.model.CompleteBusiness
import com.alletia.mobappi.datamanager.model.Coupon
import com.alletia.mobappi.datamanager.model.FullBusinessCoupon
import com.alletia.mobappi.datamanager.model.Invoice
import com.alletia.mobappi.datamanager.model.IvaType
import com.alletia.mobappi.datamanager.model.extra.FullCampaign
import com.alletia.mobappi.datamanager.room.cupons.dao.BusinessCouponDao
import com.alletia.mobappi.datamanager.room.cupons.dao.BusinessDao
import com.alletia.mobappi.datamanager.room.cupons.dao.CampaignDao
import com.alletia.mobappi.datamanager.room.cupons.dao.CompleteBusinessDao
import com.alletia.mobappi.datamanager.room.cupons.dao.CouponDao
import com.alletia.mobappi.datamanager.room.cupons.dao.InvoiceDao
import com.alletia.mobappi.datamanager.room.cupons.dao.IvaTypeDao
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.Job

/**
 * Bumping version needs a matching migration in CuponsDB_Migrations, because the builder sets no
 * destructive fallback and Room throws on an upgrade it has no path for.
 */
@Database(
    entities = [FullCampaign::class, Coupon::class, Business::class, BusinessCoupon::class,
        CompleteBusiness::class, Invoice::class, IvaType::class],
    version = 3
    )
abstract class CuponsDB : RoomDatabase() {

    abstract fun campaignDao(): CampaignDao
    abstract fun couponDao(): CouponDao
    abstract fun businessDao(): BusinessDao
    abstract fun businessCouponDao(): BusinessCouponDao
    abstract fun completeBusinessDao(): CompleteBusinessDao
    abstract fun invoiceDao(): InvoiceDao
    abstract fun ivaTypeDao(): IvaTypeDao

    companion object {

        /**
         * Built once, when the companion is first touched, so MobappiApplication.app must already
         * be set by then; migrations arrive as an array spread into the vararg.
         */
        val cuponsDb: CuponsDB =
            Room.databaseBuilder(
                MobappiApplication.app,
                CuponsDB::class.java,
                "cupons.db")
                .addMigrations(*CuponsDB_Migrations.build())
                .build()

        /**
         * LiveData.observe must run on the main thread, hence the switch to main; each call adds a
         * new observer, so calling twice delivers every update twice.
         */
        fun getCampaignsLive(owner: LifecycleOwner, onReceived: (List<FullCampaign>) -> Unit) = background {
            val cuponsLive = cuponsDb.campaignDao().getAllLive()
            main {
                cuponsLive.observe(owner) {
                    onReceived(it)
                }
            }
        }

        fun getBusinessesLive(owner: LifecycleOwner, onReceived: (List<Business>) -> Unit) = background {
            val businessesLive = cuponsDb.businessDao().getAllLive()
            main {
                businessesLive.observe(owner) {
                    onReceived(it)
                }
            }
        }

        /**
         * The three observers fire independently, with no ordering between them, so a caller
         * cannot assume coupons arrive after the business.
         */
        fun getCompleteBusinessLive(owner: LifecycleOwner,
            onReceived: (CompleteBusiness?) -> Unit,
            onReceivedCoupons: (List<FullBusinessCoupon>) -> Unit,
            onReceivedInvoices: (List<Invoice>) -> Unit
        ) = background {
            val businessLive = cuponsDb.completeBusinessDao().getAllLive()
            val couponsLive = cuponsDb.businessCouponDao().getAllLive()
            val invoicesLive = cuponsDb.invoiceDao().getAllLive()
            main {
                businessLive.observe(owner) {
                    // The table is read as holding at most one business; when it is empty this
                    // passes null.
                    onReceived(it.firstOrNull())
                }
                couponsLive.observe(owner) {
                    onReceivedCoupons(it)
                }
                invoicesLive.observe(owner) {
                    onReceivedInvoices(it)
                }
            }
        }

        fun getBusinesses() =
            cuponsDb.businessDao().getAll()

        fun getCampaigns() =
            cuponsDb.campaignDao().getAll()

        fun getIvaTypesLive(owner: LifecycleOwner, onReceived: (List<IvaType>) -> Unit) = background {
            val ivaTypesLive = cuponsDb.ivaTypeDao().getAllLive()
            main {
                ivaTypesLive.observe(owner) {
                    onReceived(it)
                }
            }
        }

        /**
         * Runs the deletes on the caller's thread, and the builder does not allow main-thread
         * queries, so call this from a background thread. Campaigns, coupons, businesses and IVA
         * types stay cached.
         */
        fun businessLogout() {
            cuponsDb.completeBusinessDao().empty()
            cuponsDb.businessCouponDao().empty()
            cuponsDb.invoiceDao().empty()
            MPreferences.tradeToken = null
        }

    }

}

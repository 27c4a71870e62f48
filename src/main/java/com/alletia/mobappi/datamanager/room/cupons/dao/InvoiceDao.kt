/*
 * Room access to the invoice table, keyed by invoiceId: synchronous reads, inserts that overwrite
 * on key clashes, deletes, a count, a LiveData list and an atomic wholesale replace.
 */
package com.alletia.mobappi.datamanager.room.cupons.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.alletia.mobappi.datamanager.model.Invoice

@Dao
interface InvoiceDao {
    @Query("SELECT * FROM invoice")
    fun getAll(): List<Invoice>

    @Query("SELECT * FROM invoice WHERE invoice.invoiceId = :id")
    fun getFromId(id: Int): Invoice?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: Invoice)

    /**
     * For example, inserting invoices with ids 1 and 3 when 1 already exists overwrites row 1 and
     * adds row 3.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<Invoice>)

    @Delete
    fun delete(vararg items: Invoice)

    @Delete
    fun delete(items: List<Invoice>)

    @Query("DELETE FROM invoice")
    fun empty()

    @Query("SELECT COUNT(invoice.invoiceId) FROM invoice")
    fun getCount(): Int

    /**
     * Room runs this query off the main thread and pushes a fresh list to observers whenever the
     * invoice table changes.
     */
    @Query("SELECT * FROM invoice")
    fun getAllLive(): LiveData<List<Invoice>>

    @Transaction
    fun replaceAllWith(items: List<Invoice>) {
        empty()
        if (items.isNotEmpty())
            insert(items)
    }
}
